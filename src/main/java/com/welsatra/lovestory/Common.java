/*
 * Holds the picture tables for each story and shares one story image through a background task.
 * GetImages turns a story number from 1 to 18 into its array of drawable ids, and mainimg holds
 * one thumbnail per story in the same order. share stores the context, title, drawable id and text
 * in instance fields and starts Sharetask. Sharetask shows a progress dialog, writes the drawable
 * to a fixed file on external storage off the main thread, and on success opens an ACTION_SEND
 * chooser that carries the file through a FileProvider content URI. The static imagePath is the
 * only state kept across instances.
 */
package com.welsatra.lovestory;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;

public class Common {
    /**
     * Empty until a share has written its file; Sharetask.onPostExecute then sets it to the written
     * file's path, and every later share writes the same path.
     */
    public static String imagePath = "";
    /**
     * Inputs of the current share. share copies them in and Sharetask reads them when its steps
     * run, so a second share on the same instance before the task finishes replaces the values the
     * first task will use.
     */
    int ShareId;
    Context mcontext;
    String ShareText = "", title = "";

    /**
     * One thumbnail per story, in the order of the status numbers in GetImages: index i belongs to
     * status i+1. For example, index 9, janerochester11, pairs with status 10,
     * imgjaneeyrerochster, whose first entry is that same drawable.
     */
    public static int[] mainimg = {R.drawable.romeo_th, R.drawable.cleopatra_antony_th, R.drawable.lancelot_th,
            R.drawable.tristanisolde_th, R.drawable.parishelena_th, R.drawable.orpheus_th,
            R.drawable.napoleon_th, R.drawable.odysseus_th, R.drawable.paolofrancesca_th,
            R.drawable.janerochester11, R.drawable.layla_th, R.drawable.aberald_th,
            R.drawable.pyramus_th, R.drawable.elizabeth1, R.drawable.salim_th,
            R.drawable.pocahontas_th, R.drawable.shahjahan_th, R.drawable.victoriaprincealbert_th};

    /**
     * The arrays below differ in length, from 2 entries for imgelizabeth and imgsalim to 12 for
     * imgromio, so callers take the size from the array that GetImages returns.
     */
    public static int[] imgromio = {
            R.drawable.romeo1, R.drawable.romeo2, R.drawable.romeo3,
            R.drawable.romeo4, R.drawable.romeo5, R.drawable.romeo6,
            R.drawable.romeo7, R.drawable.romeo8, R.drawable.romeo9,
            R.drawable.romeo10, R.drawable.romeo11, R.drawable.romeo12};

    public static int[] imgcleo_antony = {
            R.drawable.cleopatra_antony1, R.drawable.cleopatra_antony2,
            R.drawable.cleopatra_antony4, R.drawable.cleopatra_antony6,
            R.drawable.cleopatra_antony7, R.drawable.cleopatra_antony8,
            R.drawable.cleopatra_antony9};

    public static int[] imglancelot = {
            R.drawable.lancelot11, R.drawable.lancelot12, R.drawable.lancelot13,
            R.drawable.lancelot14, R.drawable.lancelot15, R.drawable.lancelot16,
            R.drawable.lancelot17, R.drawable.lancelot18, R.drawable.lancelot19};

    public static int[] imgtristonisolde = {
            R.drawable.tristanisolde11, R.drawable.tristanisolde12,
            R.drawable.tristanisolde13, R.drawable.tristanisolde14,
            R.drawable.tristanisolde15, R.drawable.tristanisolde16,
            R.drawable.tristanisolde17, R.drawable.tristanisolde18,
            R.drawable.tristanisolde19};

    public static int[] imgparisHalen = {
            R.drawable.parishelena1, R.drawable.parishelena2,
            R.drawable.parishelena4, R.drawable.parishelena5,
            R.drawable.parishelena6};

    public static int[] imgorpheus = {R.drawable.orpheus1, R.drawable.orpheus2,
            R.drawable.orpheus3, R.drawable.orpheus4, R.drawable.orpheus5,
            R.drawable.orpheus6, R.drawable.orpheus7, R.drawable.orpheus8,
            R.drawable.orpheus9, R.drawable.orpheus10};
    public static int[] imgnepolian = {R.drawable.napoleon1,
            R.drawable.napoleon2, R.drawable.napoleon3, R.drawable.napoleon4,
            R.drawable.napoleon5, R.drawable.napoleon6, R.drawable.napoleon8,
            R.drawable.napoleon9, R.drawable.napoleon10};

    public static int[] imgodysses = {R.drawable.odysseus1,
            R.drawable.odysseus2, R.drawable.odysseus3, R.drawable.odysseus4,
            R.drawable.odysseus5, R.drawable.odysseus6};

    public static int[] imgpaolofranseca = {R.drawable.paolofrancesca1,
            R.drawable.paolofrancesca2, R.drawable.paolofrancesca3,
            R.drawable.paolofrancesca4, R.drawable.paolofrancesca5,
            R.drawable.paolofrancesca6, R.drawable.paolofrancesca8};

    public static int[] imgjaneeyrerochster = {R.drawable.janerochester11,
            R.drawable.janerochester12, R.drawable.janerochester13,
            R.drawable.janerochester14};

    public static int[] imglayla = {R.drawable.layla1,
            R.drawable.layla2, R.drawable.layla3, R.drawable.layla4
    };

    public static int[] imgaberald = {R.drawable.aberald2,
            R.drawable.aberald3, R.drawable.aberald4, R.drawable.aberald5
    };

    public static int[] imgpyrmus = {R.drawable.pyramus1,
            R.drawable.pyramus2, R.drawable.pyramus3, R.drawable.pyramus4, R.drawable.pyramus5
    };

    public static int[] imgelizabeth = {R.drawable.elizabeth1,
            R.drawable.elizabeth2
    };
    public static int[] imgsalim = {R.drawable.salim,
            R.drawable.salim2
    };
    public static int[] imgpocahontas = {R.drawable.pocahontas,
            R.drawable.pocahontas3, R.drawable.pocahontas2
    };
    public static int[] imgshahjahan = {R.drawable.shahjahan11,
            R.drawable.shahjahan112, R.drawable.shahjahan13, R.drawable.shahjahan14,
            R.drawable.shahjahan15
    };
    public static int[] imgvictoria =  {R.drawable.victoriaprincealbert11,
            R.drawable.victoriaprincealbert12, R.drawable.victoriaprincealbert13, R.drawable.victoriaprincealbert14
    };

    /**
     * Returns whether the file was written. Exceptions from opening or compressing are printed and
     * give false. A failure while closing is ignored.
     */
    private boolean writeFile(Bitmap bitmap, File f) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(f);
            // Quality 100 is the top JPEG setting. The boolean from compress is what the caller
            // receives, so an encoder failure that throws no exception still reports false.
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            Log.i("TAG", "writing to sdcard" + f.getPath());
            return written;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closing in finally runs after both the return of the compress result and the return
            // false, so the stream is released on either path; fos stays null when the constructor
            // threw.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Only records the arguments and starts the task, then returns at once. The dialog, the file
     * write and the chooser all happen later in Sharetask's callbacks, which use context for the
     * dialog, resources, toast and startActivity.
     */
    public void share(Context context, String title, int shareId, String shareText) {
        ShareId = shareId;
        ShareText = shareText;
        mcontext = context;
        this.title = title;
        new Sharetask().execute();


    }

    public int[] GetImages(int status) {
        // Starting with imgromio makes any status outside 1 to 18, such as 0 or 19, return the
        // first story's pictures instead of null.
        int[] _selectedimage = imgromio;
        switch (status) {
            case 1:
                _selectedimage = imgromio;
                break;
            case 2:
                _selectedimage = imgcleo_antony;

                break;
            case 3:
                _selectedimage = imglancelot;

                break;
            case 4:
                _selectedimage = imgtristonisolde;
                break;
            case 5:
                _selectedimage = imgparisHalen;
                break;
            case 6:
                _selectedimage = imgorpheus;
                break;
            case 7:
                _selectedimage = imgnepolian;
                break;
            case 8:
                _selectedimage = imgodysses;
                break;
            case 9:
                _selectedimage = imgpaolofranseca;
                break;
            case 10:
                _selectedimage = imgjaneeyrerochster;
                break;
            case 11:
                _selectedimage = imglayla;
                break;
            case 12:
                _selectedimage = imgaberald;
                break;
            case 13:
                _selectedimage = imgpyrmus;
                break;
            case 14:
                _selectedimage = imgelizabeth;
                break;
            case 15:
                _selectedimage = imgsalim;
                break;
            case 16:
                _selectedimage = imgpocahontas;
                break;
            case 17:
                _selectedimage = imgshahjahan;
                break;
            case 18:
                _selectedimage = imgvictoria;
                break;
        }
        return _selectedimage;
    }

    public class Sharetask extends AsyncTask<Void, Void, Boolean> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the dialog is up while the file is
            // written; onPostExecute dismisses it.
            progressDialog = new ProgressDialog(mcontext);
            progressDialog.setMessage("Please wait.....");
            progressDialog.setTitle("Loading...");
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // ShareId has to name a bitmap drawable, because the result is cast to BitmapDrawable
            // to get a Bitmap to compress.
            BitmapDrawable drawable = (BitmapDrawable) mcontext.getResources().getDrawable(ShareId);
            File file = new File(Environment.getExternalStorageDirectory() + "/LoveStory/");
            // mkdir creates only the LoveStory folder, which is enough because its parent is the
            // external storage root. Its result is not checked, so a failure shows up as writeFile
            // returning false when the stream cannot be opened.
            if (!file.exists())
                file.mkdir();
            // The result of writeFile becomes the Boolean passed to onPostExecute on the main
            // thread.
            return writeFile(drawable.getBitmap(), new File(Environment.getExternalStorageDirectory() + "/LoveStory/LoveStory.png"));
        }

        @Override
        protected void onPostExecute(Boolean written) {
            super.onPostExecute(written);
            // The dialog is dismissed before the result is checked, so it closes on failure as
            // well as on success.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (!written) {
                Toast.makeText(mcontext, "Could not save the image", Toast.LENGTH_SHORT).show();
                return;
            }
            // imagePath is set only after a successful write and is then reused to build the
            // content URI. With title Romeo, the subject becomes Romeo, then " : ", then the
            // shareSUb string.
            imagePath = Environment.getExternalStorageDirectory() + "/LoveStory/LoveStory.png";
            Intent iShare = new Intent(Intent.ACTION_SEND);
            iShare.putExtra(Intent.EXTRA_SUBJECT, title + " : " + mcontext.getString(R.string.shareSUb));
            iShare.setType("image/*");
            iShare.putExtra(Intent.EXTRA_TEXT, ShareText);
            // A file:// Uri is refused from API 24 on; the FileProvider in the manifest serves the file.
            Uri uri = FileProvider.getUriForFile(mcontext, mcontext.getPackageName() + ".fileprovider", new File(imagePath));
            iShare.putExtra(Intent.EXTRA_STREAM, uri);
            // The read grant lets the app picked in the chooser open the content URI; without it
            // the receiver cannot read the stream.
            iShare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mcontext.startActivity(Intent.createChooser(iShare, "Send mail..."));
        }
    }

}
