/*
 * Feeds a list or grid of cities, one row per CityModel, using the place_view_row layout. Each row
 * shows the city's remote image, its name, and a label with its number of places. Row views are
 * inflated once, their child views are cached in a Holder stored as the view's tag, and recycled
 * rows are rebound in getView.
 */
package com.pridatec.gujaratholidays.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.gujaratholiday.loder.ImageLoader;
import com.pridatec.gujaratholidays.R;
import com.pridatec.gujaratholidays.model.CityModel;

import java.util.ArrayList;

public class CityListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private ArrayList<CityModel> cityModelList;
    /**
     * Screen size in pixels is read once in the constructor; only width is used to size rows.
     */
    int width, height;
    ImageLoader mLoader;

    public CityListAdapter(Context context, ArrayList<CityModel> cityModelList) {
        this.mContext = context;
        mLoader = new ImageLoader(mContext);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.cityModelList = cityModelList;
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }


    @Override
    public int getCount() {
        // The row count follows the list passed in, so changes to that list show only after the
        // adapter is notified.
        return cityModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.place_view_row, null);

            holder.frameLayout = (FrameLayout) convertView.findViewById(R.id.place_view_row_frameLayout);
            holder.imgCity = (ImageView) convertView.findViewById(R.id.place_view_row_imageView);
            holder.txtCityName = (TextView) convertView.findViewById(R.id.place_view_row_tv_name);
            holder.txtCityPlaces = (TextView) convertView.findViewById(R.id.place_view_row_tv_categary);


            // The image frame is half the screen width wide and a third of it tall. On a
            // 1080-pixel-wide screen that is 540 by 360. It is set only when a row is first
            // inflated, because recycled rows keep it.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width / 2, width / 3);
            holder.frameLayout.setLayoutParams(lp);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        try {
            // The image URL is the commen_url resource, then "city/", then the model's image name.
            // ImageLoader fills holder.imgCity.
            mLoader.DisplayImage(mContext.getString(R.string.commen_url) + "city/" + cityModelList.get(position).getCityImage(), holder.imgCity);
            holder.txtCityName.setText(cityModelList.get(position).getCityName());
            // Shows the places_to_visit text followed by the count in brackets, for example
            // "Places to visit (12)".
            holder.txtCityPlaces.setText(mContext.getString(R.string.places_to_visit) + " (" + cityModelList.get(position).getNoOfPlaces() + ")");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    private class Holder {
        ImageView imgCity;
        TextView txtCityName, txtCityPlaces;
        FrameLayout frameLayout;
    }
}
