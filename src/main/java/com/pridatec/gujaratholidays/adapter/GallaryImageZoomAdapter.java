/*
 * Supplies full-size, zoomable gallery images for one city, one per file name, by loading each URL
 * into a TouchImageView. The URL scheme matches the thumbnail gallery's.
 */
package com.pridatec.gujaratholidays.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.pridatec.gujaratholiday.loder.ImageLoader;
import com.pridatec.gujaratholidays.Common.TouchImageView;
import com.pridatec.gujaratholidays.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class GallaryImageZoomAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private Display display;
    private ArrayList<String> imagesName = new ArrayList<String>();
    ImageLoader mLoader;
    private String cityName;

    /**
     * The context must be an Activity because of the cast below.
     */
    public GallaryImageZoomAdapter(Context context, ArrayList<String> imagesName, String cityName) {
        this.mContext = context;
        this.cityName = cityName;
        this.imagesName = imagesName;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        mLoader = new ImageLoader(mContext);
    }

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
        return imagesName.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call builds a new TouchImageView and ignores convertView, so no view is recycled;
        // the Holder exists only for this call.
        Holder holder = new Holder();
        holder.imgPlace = new TouchImageView(mContext);
        // The image fills the parent's width and takes its own height.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.imgPlace.setLayoutParams(lp);

        try {
            // The URL is commen_url, the encoded city name with spaces as "%20", lower-cased and
            // trimmed, then "/" and the file name.
            mLoader.DisplayImage(mContext.getString(R.string.commen_url) + URLEncoder.encode(cityName, "UTF-8").replace("+", "%20").toLowerCase().trim() + "/" + imagesName.get(position), holder.imgPlace);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The image view itself is the row, with no surrounding layout.
        return holder.imgPlace;

    }


    static class Holder {
        TouchImageView imgPlace;
    }
}
