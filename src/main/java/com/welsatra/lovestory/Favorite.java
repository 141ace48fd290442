/*
 * Lists the stories marked as favorite. The list is reloaded from the database in every onResume,
 * so a flag changed in Details shows up on return. When the list is empty, a "no records" text
 * replaces it. Tapping a row stores that story's id under the "ID" preference and starts Details,
 * which reads it there; createDataBase runs in onCreate, before the first query.
 */
package com.welsatra.lovestory;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;

public class Favorite  extends AppCompatActivity{

    DataBaseHelper dataBaseHelper;
    private ArrayList<StoryMOdel> arrstories;
    lstAdapter adapter;
    private ListView lstView;
    TextView txtNorecord;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favorite);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Favorite Stories");
        lstView = findViewById(R.id.favorite_list);

        txtNorecord = findViewById(R.id.favorite_txt_norecords);

        Constant.Show_Banner(this, findViewById(R.id.adViewContainer));

        dataBaseHelper = new DataBaseHelper(this);

        try {
            // An IOException is only printed, and the activity still goes on to query in onResume.
            dataBaseHelper.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }




    @Override
    protected void onResume() {
        super.onResume();

        // A fresh list and adapter are made on every resume, so favorites removed elsewhere drop
        // out of the list.
        arrstories = dataBaseHelper.fetchAllfavorites();

        adapter = new lstAdapter();

        lstView.setAdapter(adapter);

        // Exactly one of the list or the empty-state text is visible.
        if(arrstories.size() > 0){

            txtNorecord.setVisibility(View.GONE);
            lstView.setVisibility(View.VISIBLE);
        }
        else{

            txtNorecord.setVisibility(View.VISIBLE);
            lstView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Reads the outer arrstories field, so it always shows the list loaded most recently.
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
            // view is given; otherwise the cached holder is reused.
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
                    SharedPreferences.Editor editor = getSharedPreferences("LoveStory", MODE_PRIVATE).edit();
                    editor.putInt("ID", arrstories.get(position).getId());
                    // commit writes synchronously, so the id is stored before Details reads it in
                    // onCreate.
                    editor.commit();
                    Intent intent = new Intent(Favorite.this, Details.class);
                    startActivity(intent);
                }
            });

            // The image is chosen by story id, not row position, because favorites are a subset: a
            // favorite with id 5 shown in row 0 uses mainimg[4].
            holder.txtTitle.setText(arrstories.get(position).getTitle());
            // story ids start at 1, image array at 0
            holder.imgMain.setBackgroundResource(Common.mainimg[(arrstories.get(position).getId()) - 1]);

            return view;
        }
    }

    public static class ViewHolder {
        ImageView imgMain;
        TextView txtTitle;
    }
}
