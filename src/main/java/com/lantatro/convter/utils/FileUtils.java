package com.lantatro.convter.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class FileUtils {

    /**
     * Shows name in tvName at once and the image at path in imageView once it has loaded off the
     * main thread; an image that can't be loaded leaves imageView as it is.
     */
    public static void loadImageFromPath(ImageView imageView, String path, String name, TextView tvName, Context context) {
        tvName.setText(name);
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                try (InputStream input = new URL(path).openStream()) {
                    return BitmapFactory.decodeStream(input);
                } catch (IOException e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }.execute();
    }
}
