/*
 * Grid screen of all wallpaper assets. Each cell is an ImageView that one shared ImageLoader fills
 * asynchronously. Item clicks, touches, the publisher link and the ad button go to their own
 * listeners.
 */
package com.purpleberry.staticwall.black.g01;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import app.ui.GridAdClickListener;
import app.ui.GridItemClickListener;
import app.ui.GridTouchListener;
import app.ui.ImageLoader;
import app.ui.PublisherLinkListener;

public class GridViewActivity extends MasterActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid_view);

        ImageLoader imageLoader = new ImageLoader(this);
        GridView grid = findViewById(R.id.grid);
        // Resource 0 is never inflated because getView is overridden and builds the cells itself.
        grid.setAdapter(new ArrayAdapter<String>(this, 0, listWallpapers()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled cell so scrolling creates no new views. Rebinding that cell
                // to a new URL through displayImage is what lets a load still running for its old
                // URL be ignored.
                ImageView view = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                imageLoader.displayImage(view, "file:///android_asset/wallpapers/" + getItem(position));
                return view;
            }
        });
        grid.setOnItemClickListener(new GridItemClickListener(this));
        grid.setOnTouchListener(new GridTouchListener());
        findViewById(R.id.publisher).setOnClickListener(new PublisherLinkListener(this));
        findViewById(R.id.ad).setOnClickListener(new GridAdClickListener(this));
    }
}
