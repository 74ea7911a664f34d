/*
 * Groups Android UI helpers that activities call with their own Context: short snackbars, view
 * intents for store and privacy pages, an email chooser, fade-based swaps between paired views, an
 * info dialog, text sharing, clipboard copy, options-menu dispatch and a formatted timestamp. The
 * methods are independent except dopbuttons, which keeps dopBtnStats between calls on the same
 * instance so icon swaps and rotations run only when the requested state differs from the last one
 * applied. Each fade helper loads fresh animations per call, so separate calls never share
 * listener state.
 */
package veldedor.build_calculate_pro.plugins;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.Snackbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import veldedor.build_calculate_pro.Oprogramme;
import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.calculator.Calculator;

public class Helpfull {

    Animation animRotate, work_rotate, animImp;
    public static String PERIM = "PERIMETER";
    /**
     * Last state applied by dopbuttons; it starts false, so a first call with false changes
     * nothing and a first call with true applies the active icons.
     */
    private boolean dopBtnStats = false;
    ClipboardManager clipboardManager;
    ClipData clipData;

    /**
     * messageRes must be a string resource id; the given view is only used by Snackbar to find a
     * parent to attach to.
     */
    public void snackbarshow(View bottomNavigationView, int messageRes) {
        Snackbar.make(bottomNavigationView, messageRes, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Turns decimal commas into dots so input like "3,5" becomes "3.5" before numeric parsing;
     * every comma is replaced, so "1,000,5" becomes "1.000.5".
     */
    public String crapreplace(String symbolToString) {
        return symbolToString.replace(",", ".");
    }

    /**
     * Fires an ACTION_VIEW intent for another app's store page; startActivity throws
     * ActivityNotFoundException when nothing on the device can handle the link, and the same holds
     * for the two methods below.
     */
    public void capacity_download(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.example.behalterinhalt"));
        context.startActivity(intent);
    }

    public void privacy(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://privacy.example/policy"));
        context.startActivity(intent);
    }

    public void rate_app_do(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.example.build_calculate_pro"));
        context.startActivity(intent);
    }

    /**
     * Fixes the recipient and subject and wraps the send intent in a chooser so the user picks the
     * app; the MIME type set here decides which apps the chooser lists.
     */
    public void dev_message(Context context) {
        Intent email_intent = new Intent(Intent.ACTION_SEND);
        email_intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"developer@mail.example"});
        email_intent.putExtra(Intent.EXTRA_SUBJECT, "Строительный калькулятор [PROV1.2.0]. Отзыв");
        email_intent.setType("application/octet-stream");
        context.startActivity(Intent.createChooser(email_intent, "Send Email"));
    }

    /**
     * Swaps two views with fades: val true shows viewon and hides viewoff, false does the reverse.
     * The two ifs are exclusive, so exactly one branch runs, and the incoming view is made VISIBLE
     * before its fade-in starts.
     */
    public void tabchangesimple(Context context, boolean val, View viewon, View viewoff){
        final Animation animOut = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        final Animation animIn = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        if (!val){
            viewon.startAnimation(animOut);
            viewon.setVisibility(View.GONE);
            viewoff.setVisibility(View.VISIBLE);
            viewoff.startAnimation(animIn);
        }
        if (val){
            viewoff.startAnimation(animOut);
            viewoff.setVisibility(View.GONE);
            viewon.setVisibility(View.VISIBLE);
            viewon.startAnimation(animIn);
        }
    }

    /**
     * Same swap as tabchangesimple between view_q (val true) and view_w (val false), plus a button
     * that fades with its own animation pair so its listener fires only for the button, not for
     * the panes.
     */
    public void tabchange(Context context, boolean val, View view_q, View view_w, View btnview){
        final Animation animOut = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        final Animation animIn = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        final Animation animOut_btn = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        final Animation animIn_btn = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        if (!val){
            view_q.startAnimation(animOut);
            view_q.setVisibility(View.GONE);
            view_w.setVisibility(View.VISIBLE);
            view_w.startAnimation(animIn);
            btnview.startAnimation(animOut_btn);
            animOut_btn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Hiding only in onAnimationEnd keeps the button in place until its fade-out
                    // has finished.
                    btnview.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        if (val){
            view_w.startAnimation(animOut);
            view_w.setVisibility(View.GONE);
            view_q.setVisibility(View.VISIBLE);
            view_q.startAnimation(animIn);
            btnview.startAnimation(animIn_btn);
            animIn_btn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    btnview.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * The view stays INVISIBLE while the fade-in runs and becomes VISIBLE only in onAnimationEnd;
     * INVISIBLE keeps its layout space, so neighbours don't shift when it appears.
     */
    public void fadein(Context context, View view){
        final Animation animIn = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        view.setVisibility(View.INVISIBLE);
        view.startAnimation(animIn);
        animIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * The view stays visible for the whole fade and is removed from layout with GONE only when the
     * animation ends.
     */
    public void fadeout(Context context, View view){
        final Animation animOut = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        view.startAnimation(animOut);
        animOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Four-view form of tabchangesimple: val true shows view1 and view3 and hides view2 and view4,
     * false does the reverse; one animIn and one animOut instance are shared by both views of each
     * pair.
     */
    public void tabchangetwo(Context context, boolean val, View view1, View view2, View view3, View view4){
        final Animation animOut = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        final Animation animIn = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        if (!val){
            view1.startAnimation(animOut);
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.VISIBLE);
            view2.startAnimation(animIn);
            view3.startAnimation(animOut);
            view3.setVisibility(View.GONE);
            view4.setVisibility(View.VISIBLE);
            view4.startAnimation(animIn);
        }
        if (val){
            view2.startAnimation(animOut);
            view2.setVisibility(View.GONE);
            view1.setVisibility(View.VISIBLE);
            view1.startAnimation(animIn);
            view4.startAnimation(animOut);
            view4.setVisibility(View.GONE);
            view3.setVisibility(View.VISIBLE);
            view3.startAnimation(animIn);
        }
    }

    /**
     * Combines tabchangetwo with the button handling of tabchange: btnview is shown along with
     * view1 and view3 (val true) and hidden along with view2 and view4 (val false), its visibility
     * changing only after its own fade ends.
     */
    public void tabchangetwoBtn(Context context, boolean val, View view1, View view2, View view3, View view4, View btnview){
        final Animation animOut = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        final Animation animIn = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        final Animation animOut_btn = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        final Animation animIn_btn = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        if (!val){
            view1.startAnimation(animOut);
            view3.startAnimation(animOut);
            view1.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
            view2.setVisibility(View.VISIBLE);
            view4.setVisibility(View.VISIBLE);
            view2.startAnimation(animIn);
            view4.startAnimation(animIn);
            btnview.startAnimation(animOut_btn);
            animOut_btn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    btnview.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        if (val){
            view2.startAnimation(animOut);
            view4.startAnimation(animOut);
            view2.setVisibility(View.GONE);
            view4.setVisibility(View.GONE);
            view1.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);
            view1.startAnimation(animIn);
            view3.startAnimation(animIn);
            btnview.startAnimation(animIn_btn);
            animIn_btn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    btnview.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * setCancelable(false) stops back presses and outside taps from closing the dialog, so the
     * user closes it through the negative button, whose handler calls cancel().
     */
    public void footsolve_show(Context context) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(R.string.foot_title)
                .setMessage(R.string.footsolve_info)
                .setCancelable(false)
                .setNegativeButton(R.string.headinfo_button,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        }
                );
        AlertDialog alert = dialog.create();
        alert.show();
    }

    /**
     * Acts only when share is true, sending path as plain text through a chooser; a null Boolean
     * throws on unboxing in the if.
     */
    public void sharefc(Boolean share, String path, Context context){
        if(share){
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, path);
            context.startActivity(Intent.createChooser(sendIntent, "send"));
        }
    }

    /**
     * Dispatches an options-menu item by id: settings, calc and programme open activities, rate
     * and geometry open store pages, message reuses dev_message. Unknown ids do nothing; the
     * checks are separate ifs, but an item has one id, so at most one matches.
     */
    public void standardmenu(Context context, MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menusettings) {
                Intent intent = new Intent(context, PreferenceMain.class);
                context.startActivity(intent);
            }
            if (id == R.id.menurate) {
                Intent myWeb = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.example.build_calculate_pro"));
                context.startActivity(myWeb);
            }
            if (id == R.id.menucalc) {
                Intent intent = new Intent(context, Calculator.class);
                context.startActivity(intent);
            }
            if (id == R.id.menugeometry) {
                Intent myWeb = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.example.geometryform"));
                context.startActivity(myWeb);
            }
            if (id == R.id.menumessage) {
                dev_message(context);
            }
        if (id == R.id.menuprog) {
            context.startActivity(new Intent(context, Oprogramme.class));
        }
    }

    /**
     * Keeps the manager and clip in fields, labels the clip "text", sets it as the primary clip,
     * then shows a fixed confirmation Toast.
     */
    public void copybuff(Context context, String path){
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipData = ClipData.newPlainText("text",path);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(context,"Text Copied ",Toast.LENGTH_SHORT).show();
    }

    /**
     * f true starts the rotation on bk, bk2 and bk3 and switches bk4 to bk6 to the active copy,
     * share and save icons; f false clears those animations and sets the off icons. Work is
     * skipped when f equals dopBtnStats, so calls true, true, false rotate once, do nothing, then
     * stop.
     */
    public void dopbuttons(Boolean f, Context context, ImageView bk, ImageView bk2, ImageView bk3, ImageView bk4, ImageView bk5, ImageView bk6){
        // Reloaded on every call, even when the state check below skips all work.
        animRotate = AnimationUtils.loadAnimation(context, R.anim.coat_rotation);
        if (f) {
            if (dopBtnStats != f) {
                bk.startAnimation(animRotate);
                bk2.startAnimation(animRotate);
                bk3.startAnimation(animRotate);
                bk4.setImageResource(R.drawable.icon_copy);
                bk5.setImageResource(R.drawable.icon_share);
                bk6.setImageResource(R.drawable.icon_save);
                dopBtnStats = true;
            }
        }
        if (!f) {
            if (dopBtnStats != f) {
                bk.clearAnimation();
                bk2.clearAnimation();
                bk3.clearAnimation();
                bk4.setImageResource(R.drawable.icon_copy_off);
                bk5.setImageResource(R.drawable.icon_share_off);
                bk6.setImageResource(R.drawable.icon_save_off);
                dopBtnStats = false;
            }
        }
    }

    /**
     * Pattern gives day.month.year, two spaces, then 24-hour time with seconds; the fixed locale
     * keeps the output independent of device settings.
     */
    public String time(){
        return new SimpleDateFormat("dd.MM.yyyy  HH:mm:ss", Locale.ENGLISH).format(new Date(System.currentTimeMillis()));
    }



}
