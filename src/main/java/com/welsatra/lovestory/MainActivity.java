/*
 * Lists all stories from the database. It starts the banner, initializes and preloads ads, and
 * makes sure the database exists before the single query in onCreate. Tapping a row shows an ad,
 * stores the story id under the "ID" preference and starts Details, which reads that preference.
 * The menu opens the favorites screen.
 */
package com.welsatra.lovestory;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    DataBaseHelper dataBaseHelper;

    private ArrayList<StoryMOdel> arrstories;

    private ListView lstView;
    lstAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Love Stories List");
        lstView = findViewById(R.id.main_list);


        Constant.Show_Banner(this, findViewById(R.id.adViewContainer));
        // Ads are initialized before loading is requested.
        Constant.InitAds(this);
        Constant.LoadAds();

        dataBaseHelper = new DataBaseHelper(this);

        try {
            // An IOException is only printed, and the story query below still runs.
            dataBaseHelper.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Loaded once per creation; unlike Favorite, the list is not refreshed on resume.
        arrstories = dataBaseHelper.fetchAllStories();
        adapter = new lstAdapter();

        lstView.setAdapter(adapter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menumain, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.mnu_favorite) {
            startActivity(new Intent(MainActivity.this, Favorite.class));
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Same recycling pattern as the favorites adapter, over the full story list.
     */
    public class lstAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return arrstories.size();
        }

        @Override
        public Object getItem(int position) {
            return arrstories.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the item id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View view = convertView;
            ViewHolder holder;

            // A new row is inflated and its views cached in a ViewHolder tag only when no recycled
            // view is given.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.lyt_raw, parent, false);
                holder = new ViewHolder();
                holder.imgMain = view.findViewById(R.id.lyt_raw_img_main);
                holder.txtTitle = view.findViewById(R.id.lyt_raw_txt_title);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // The listener is reattached on every bind because a recycled row may have shown
            // another position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every row tap requests an ad before navigating.
                    Constant.ShowAds();
                    SharedPreferences.Editor editor = getSharedPreferences("LoveStory", MODE_PRIVATE).edit();
                    // Stores the story's database id, not the row position; Details, FullStory and
                    // Full_Image_Display all read it back.
                    editor.putInt("ID", arrstories.get(position).getId());
                    // commit writes synchronously, so the id is in place before Details reads it.
                    editor.commit();
                    Intent intent = new Intent(MainActivity.this, Details.class);
                    startActivity(intent);
                }
            });

            holder.txtTitle.setText(arrstories.get(position).getTitle());
            // Here the image is chosen by row position, so the order from fetchAllStories has to
            // match Common.mainimg: row 0 takes mainimg[0].
            holder.imgMain.setBackgroundResource(Common.mainimg[position]);

            return view;
        }
    }

    public static class ViewHolder {
        ImageView imgMain;
        TextView txtTitle;
    }
}
