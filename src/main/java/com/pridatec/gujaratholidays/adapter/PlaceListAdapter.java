/*
 * Feeds a list or grid of places within one city, one row per PlaceModel, using the same
 * place_view_row layout as the city list. Each row shows the place's first image from a folder
 * named after the city, the place name, and a category name looked up in the app's database. Rows
 * are recycled through a Holder stored as the view's tag.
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
import com.pridatec.gujaratholidays.GujaratTourismApplication;
import com.pridatec.gujaratholidays.R;
import com.pridatec.gujaratholidays.database.DatabaseHelper;
import com.pridatec.gujaratholidays.model.PlaceModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class PlaceListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private ArrayList<PlaceModel> placeModelList;
    int width, height;
    ImageLoader mLoader;

    private GujaratTourismApplication gujaratTourismApplication;
    private DatabaseHelper mDatabaseHelper;
    private String cityName = null;

    /**
     * cityName must not be null, because getView lower-cases it for every row.
     */
    public PlaceListAdapter(Context context, ArrayList<PlaceModel> placeModelList, String cityName) {
        this.mContext = context;
        this.cityName = cityName;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.placeModelList = placeModelList;
        // The application context must be a GujaratTourismApplication, which supplies the shared
        // DatabaseHelper.
        gujaratTourismApplication = (GujaratTourismApplication) context.getApplicationContext();
        mDatabaseHelper = gujaratTourismApplication.getDatabase();

        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        mLoader = new ImageLoader(mContext);
    }


    @Override
    public int getCount() {
        return placeModelList.size();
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
            holder.imgPlace = (ImageView) convertView.findViewById(R.id.place_view_row_imageView);
            holder.txtPlaceName = (TextView) convertView.findViewById(R.id.place_view_row_tv_name);
            holder.txtPlaceCategory = (TextView) convertView.findViewById(R.id.place_view_row_tv_categary);


            // The frame is half the screen width by a third of it, for example 540 by 360 on a
            // 1080-pixel-wide screen. It is set once, when the row is inflated.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width / 2, width / 3);
            holder.frameLayout.setLayoutParams(lp);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        try {
            // Unlike the gallery adapters, this lower-cases the city before encoding it, so "Gir
            // Forest" becomes "gir forest", then "gir+forest", then "gir%20forest". The image name
            // is trimmed but not encoded.
            mLoader.DisplayImage(mContext.getString(R.string.commen_url) + URLEncoder.encode(cityName.toLowerCase(), "UTF-8").replace("+", "%20") + "/" + placeModelList.get(position).getPlaceImg_1().trim(), holder.imgPlace);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        holder.txtPlaceName.setText(placeModelList.get(position).getPlaceName());
        // The category name is looked up by the place's category key each time a row is bound, on
        // the thread that calls getView.
        String category = mDatabaseHelper.getSelectedCategoryName(placeModelList.get(position).getPlaceCatId_fk());
        holder.txtPlaceCategory.setText(category);
        return convertView;
    }

    private class Holder {
        ImageView imgPlace;
        TextView txtPlaceName, txtPlaceCategory;
        FrameLayout frameLayout;
    }
}
