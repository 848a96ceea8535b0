package com.elmevia.photocollagemaker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One square thumbnail per asset name. A null name (a file that is not an image) shows an empty
 * item, so positions still match the asset listing.
 */
public class HorizontalItemAdapter extends BaseAdapter {
    Context context;
    String[] names;

    public HorizontalItemAdapter(Context context, String[] names) {
        this.context = context;
        this.names = names;
    }

    public int getCount() {
        return this.names.length;
    }

    public Object getItem(int position) {
        return this.names[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            int size = parent.getHeight() > 0 ? parent.getHeight() : (int) (80 * this.context.getResources().getDisplayMetrics().density);
            imageView = new ImageView(this.context);
            imageView.setLayoutParams(new Gallery.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        imageView.setImageDrawable(null);
        if (this.names[position] != null) {
            ImageLoader.getInstance().displayImage("assets://" + this.names[position], imageView);
        }
        return imageView;
    }
}
