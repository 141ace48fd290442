/*
 * Shows one story and its images. The story id is read from the "LoveStory" shared preferences key
 * "ID", which the list screens write before starting this activity. The story is loaded through
 * DataBaseHelper, which fills the title, text and favorite checkbox, and its images run in an
 * auto-scrolling, cycling pager with an indicator. The pager adapter's constructor fills the
 * shared ids array and Full_Image_Display's static title, so sharing and the image viewer depend
 * on that adapter having been built in onCreate. Read more opens FullStory, and the favorite
 * checkbox flips the stored flag between "1" and "0".
 */
package com.welsatra.lovestory;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.github.demono.AutoScrollViewPager;
import com.rd.PageIndicatorView;

import java.util.Timer;

public class Details extends AppCompatActivity {

    TextView txtDetails;
    AutoScrollViewPager mPager;

    PageIndicatorView mIndicator;
    Timer timer2;

    DataBaseHelper dataBaseHelper;
    StoryMOdel storyMOdel;
    CheckBox btnFavorite;
    int id;
    Common common;
    /**
     * Image resource ids for this story, filled by ImagePagerAdapter's constructor from
     * Common.GetImages(id); read by the pager and by the share action.
     */
    int[] ids;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Constant.Show_Banner(this, findViewById(R.id.adViewContainer));

        dataBaseHelper = new DataBaseHelper(this);

        common = new Common();

        btnFavorite = findViewById(R.id.details_btn_favorite);

        txtDetails = findViewById(R.id.details_txt_details);

        SharedPreferences sharedPreferences = getSharedPreferences("LoveStory", MODE_PRIVATE);
        // The id comes from preferences, not from the intent; if nothing was stored it falls back
        // to 1.
        id = sharedPreferences.getInt("ID", 1);


        // Only positive ids are looked up; when the lookup returns null, the title, text and
        // checkbox keep their layout defaults.
        if (id > 0) {
            storyMOdel = dataBaseHelper.fetchStoryByid(id);
            if (storyMOdel != null) {
                getSupportActionBar().setTitle(storyMOdel.getTitle());
                txtDetails.setText(storyMOdel.getDetails());
                PreviewFavorite();
            }
        }

        mPager = findViewById(R.id.viewPager);
        // The adapter is built after storyMOdel is loaded because its constructor reads the story
        // title and fills ids.
        mPager.setAdapter(new ImagePagerAdapter(id));

        mIndicator = findViewById(R.id.indicator);
        mIndicator.setViewPager(mPager);

        // With cycling on, auto-scroll wraps from the last image back to the first.
        mPager.startAutoScroll();
        mPager.setCycle(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.mnu_share) {
            // Shares the story title and the first image of ids, together with the share text
            // resource.
            common.share(this, storyMOdel.getTitle(), ids[0], getString(R.string.shateText));
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {


        if (timer2 != null) {
            timer2.cancel();
            timer2 = null;
        }

        super.onBackPressed();
    }


    /**
     * Opens the viewer without a "Pos" extra, so it starts on the first image.
     */
    public void onClicKImage(View view) {
        startActivity(new Intent(Details.this, Full_Image_Display.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Pages are plain ImageViews created on demand from ids; each page opens the full-screen
     * viewer at its own position.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        ImagePagerAdapter(int pos) {

            Common common = new Common();
            ids = common.GetImages(pos);
            // Full_Image_Display reads this static field for its action bar title, so it must be
            // set before the viewer starts.
            Full_Image_Display.title = storyMOdel.getTitle();

        }

        @Override
        public int getCount() {
            return ids.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the ImageView itself, so identity comparison is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            ImageView imageView = new ImageView(Details.this);
            imageView.setImageResource(ids[position]);
            // The position is kept as the tag and parsed back in the click listener, so tapping
            // the third image sends "Pos" 2.
            imageView.setTag(position);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    startActivity(new Intent(Details.this, Full_Image_Display.class)
                        .putExtra("Pos",Integer.parseInt(view.getTag().toString())));


                }
            });


            // Inserting at index 0 is harmless because the pager lays out its children by position
            // itself.
            container.addView(imageView, 0);


            return imageView;
        }


    }

    /**
     * The box is checked only when the flag equals "1", ignoring case; any other value unchecks
     * it.
     */
    public void PreviewFavorite() {

        if (storyMOdel.getIsfavorite().equalsIgnoreCase("1")) {
            btnFavorite.setChecked(true);
        } else {
            btnFavorite.setChecked(false);
        }


    }


    /**
     * Dispatches on the clicked view's id to either open the full text or toggle the favorite
     * flag.
     */
    public void onclickHandler(View v) {

        switch (v.getId()) {

            case R.id.detail_btn_readmore:
                Intent intent = new Intent(Details.this, FullStory.class);
                // FullStory reads these two extras in its onResume.
                intent.putExtra("details", storyMOdel.getSubdetails1());
                intent.putExtra("title", storyMOdel.getTitle());
                startActivity(intent);
                Log.e("full story ", "" + storyMOdel.getSubdetails1());
                break;
            case R.id.details_btn_favorite:
                if (id > 0) {
                    // A "0" flag becomes "1", and anything else becomes "0". The database is
                    // opened around each update and closed afterwards. The in-memory model is
                    // updated too, so the next tap flips it back. The CheckBox changes its own
                    // checked state on click; only the stored flag is handled here.
                    if (storyMOdel.getIsfavorite().equalsIgnoreCase("0")) {
                        dataBaseHelper.openDataBase();

                        dataBaseHelper.UpdateFavorite(storyMOdel.getId(), "1");

                        storyMOdel.setIsfavorite("1");

                        dataBaseHelper.close();
                    } else {
                        dataBaseHelper.openDataBase();

                        dataBaseHelper.UpdateFavorite(storyMOdel.getId(), "0");

                        storyMOdel.setIsfavorite("0");

                        dataBaseHelper.close();
                    }

                }

                break;
        }
    }
}
