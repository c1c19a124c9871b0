package com.android.wolfgang.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One song of the list: its id is the song's raw resource, speed the tiles' starting speed, and
 * bestScore and stars the records read from preferences.
 */
public class Song implements Parcelable {
    public int id;
    public String title;
    public int speed;
    public int bestScore;
    public int stars;

    public Song() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; a new field must go in the same place in
     * both.
     */
    protected Song(Parcel in) {
        id = in.readInt();
        title = in.readString();
        speed = in.readInt();
        bestScore = in.readInt();
        stars = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeInt(speed);
        dest.writeInt(bestScore);
        dest.writeInt(stars);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    /**
     * Parcelable requires this public static field under the name CREATOR.
     */
    public static final Creator<Song> CREATOR = new Creator<Song>() {
        @Override
        public Song createFromParcel(Parcel in) {
            return new Song(in);
        }

        @Override
        public Song[] newArray(int size) {
            return new Song[size];
        }
    };
}
