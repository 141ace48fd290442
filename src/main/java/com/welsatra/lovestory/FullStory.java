/*
 * Shows a story's full text and title, passed as the "details" and "title" intent extras, with
 * menu actions to share and to resize the text. The extras and the image list are read in
 * onResume, and the list comes from the "ID" preference through Common.GetImages. The currentzoom
 * field starts at 16 and moves by 1 per tap; it is reapplied on every resume, so the chosen size
 * survives within one instance.
 */
package com.welsatra.lovestory;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class FullStory extends AppCompatActivity
{

    String details = "";
    String title = "";
    TextView textView;
    float currentzoom = 16F;
    int[] images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullstory);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Constant.Show_Banner(this, findViewById(R.id.adViewContainer));

        // An ad is requested each time this screen is created.
        Constant.ShowAds();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Requires the launching intent to carry extras; Details supplies both keys.
        details = getIntent().getExtras().getString("details");
        title = getIntent().getExtras().getString("title");

        SharedPreferences sharedPreferences = getSharedPreferences("LoveStory", MODE_PRIVATE);
        int id = sharedPreferences.getInt("ID", 1);
        Common common = new Common();
        // The images are only used to pick the first image when sharing.
        images = common.GetImages(id);

        textView = findViewById(R.id.fullstory_txt_details);
        // The float overload of setTextSize takes scaled pixels (sp).
        textView.setTextSize(currentzoom);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        textView.setText(details);


    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menuzoom, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.mnu_share) {
            // Shares the whole story text, followed by blank lines and the share text resource,
            // with the story's first image.
            new Common().share(this, title, images[0], details + " \n\n\n" + getString(R.string.shateText));
        } else if (item.getItemId() == R.id.mnu_minus) {
            // Each tap changes the size by 1 sp, for example from 16 to 15, and applies it at
            // once.
            currentzoom = currentzoom - 1;
            textView.setTextSize(currentzoom);

        } else if (item.getItemId() == R.id.mnu_plus) {

            currentzoom = currentzoom + 1;
            textView.setTextSize(currentzoom);
        }

        return super.onOptionsItemSelected(item);
    }
}
