/*
 * A full-screen, zoomable viewer for the current story's images. The story is picked through the
 * "ID" preference, and the viewer opens at the "Pos" intent extra (default 0). The action bar
 * shows the static title that Details' pager adapter sets before launching. The pager auto-scrolls
 * and cycles, and sharing sends whichever image is currently showing.
 */
package com.welsatra.lovestory;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.github.demono.AutoScrollViewPager;
import com.ortiz.touchview.TouchImageView;
import com.rd.PageIndicatorView;

public class Full_Image_Display extends AppCompatActivity {


    /**
     * Static, so it keeps the last title set by Details across instances; it is empty until the
     * first set.
     */
    static String title = "";
    PageIndicatorView mIndicator;

    AutoScrollViewPager mPager;
    Common common;
    int[] images;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circle_layout);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        Constant.Show_Banner(this, findViewById(R.id.adViewContainer));
        Constant.ShowAds();

        common = new Common();
        SharedPreferences sharedPreferences = getSharedPreferences("LoveStory", MODE_PRIVATE);
        int id = sharedPreferences.getInt("ID", 1);
        // The same id-to-images lookup Details uses, so page positions match between the two
        // pagers.
        images = common.GetImages(id);

        mPager = findViewById(R.id.pager);
        mPager.setAdapter(new ImagePagerAdapter());
        mIndicator = findViewById(R.id.indicator);
        mIndicator.setViewPager(mPager);

        // launched without extras from Details.onClicKImage
        int pos =  getIntent().getIntExtra("Pos",0);

        // Set after the adapter is attached so the pager knows the page count; tapping the third
        // image in Details opens page 2 here.
        mPager.setCurrentItem(pos);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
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
            common = new Common();
            // Shares the image on the current page, so page 1 sends images[1].
            common.share(this, title, images[mPager.getCurrentItem()], getString(R.string.shateText));
        }

        return super.onOptionsItemSelected(item);
    }


    private class ImagePagerAdapter extends PagerAdapter {



        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the view itself, so equality means the same page.
            return view.equals(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // TouchImageView adds pinch and double-tap zoom to each page.
            TouchImageView touchImageView = new TouchImageView(Full_Image_Display.this);
            touchImageView.setImageResource(images[position]);
            touchImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            // The pager positions its children itself, so the insertion index does not affect page
            // order.
            container.addView(touchImageView, 0);

            return touchImageView;
        }


    }
}
