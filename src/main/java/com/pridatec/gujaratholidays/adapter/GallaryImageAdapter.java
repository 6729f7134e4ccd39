/*
 * Supplies gallery thumbnails for one city from a list of image file names. Each name becomes a
 * URL under a folder named after the city, and ImageLoader displays it in a recycled gallary_image
 * row cached through a Holder tag.
 */
package com.pridatec.gujaratholidays.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pridatec.gujaratholiday.loder.ImageLoader;
import com.pridatec.gujaratholidays.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class GallaryImageAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private Display display;
    private ArrayList<String> imagesName = new ArrayList<String>();
    ImageLoader mLoader;
    private String cityName;

    /**
     * The context is cast to Activity, so the adapter must be built from an activity.
     */
    public GallaryImageAdapter(Context context, ArrayList<String> imagesName, String cityName) {
        this.mContext = context;
        this.cityName = cityName;
        this.imagesName = imagesName;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        mLoader = new ImageLoader(mContext);
    }

    /**
     * Returns the same list the adapter reads, not a copy made here.
     */
    public ArrayList<String> getImagesPath() {
        return imagesName;
    }

    @Override
    public int getCount() {
        return imagesName.size();
    }

    @Override
    public Object getItem(int position) {
        return imagesName.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The ID comes from the file name's hash, so duplicate names share an ID.
        return imagesName.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.gallary_image, null);
            holder.imgPlace = (ImageView) convertView.findViewById(R.id.gallary_image_img);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        try {
            // Builds the URL as commen_url, the URL-encoded city name, "/", then the file name.
            // URLEncoder turns spaces into "+", which is replaced by "%20" before lower-casing.
            // For example, "Rann of Kutch" becomes "rann%20of%20kutch". The file name is not
            // encoded.
            mLoader.DisplayImage(mContext.getString(R.string.commen_url) + URLEncoder.encode(cityName, "UTF-8").replace("+", "%20").toLowerCase().trim() + "/" + imagesName.get(position), holder.imgPlace);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return convertView;

    }


    static class Holder {
        ImageView imgPlace;
    }
}
