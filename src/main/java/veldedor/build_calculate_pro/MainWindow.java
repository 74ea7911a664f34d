/*
 * Main screen of the calculator app: it applies the language chosen in preferences, sets up the
 * toolbar and navigation drawer, and places MainFragment in the main container. The public methods
 * that take a View are click handlers. Each one either shows a dialog fragment through the
 * platform fragment manager or starts one calculator activity by explicit Intent; plClick instead
 * switches on the view id to pick among the area screens. The language code is resolved once in
 * onCreate and kept in a field so that onConfigurationChanged can apply it again. The drawer
 * listener sends side-menu items to activities or to the shared Helpfull helper, and then closes
 * the drawer.
 */
package veldedor.build_calculate_pro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import java.util.Locale;

import veldedor.build_calculate_pro.Areas.Circle_pl;
import veldedor.build_calculate_pro.Areas.Pl_Arc;
import veldedor.build_calculate_pro.Areas.Pl_Home;
import veldedor.build_calculate_pro.Areas.Pl_Large_Arc;
import veldedor.build_calculate_pro.Areas.Pl_Mansarda;
import veldedor.build_calculate_pro.Areas.Pl_Pryamoug;
import veldedor.build_calculate_pro.Areas.Pl_Square;
import veldedor.build_calculate_pro.Areas.Pl_Srez;
import veldedor.build_calculate_pro.Areas.Pl_T;
import veldedor.build_calculate_pro.Areas.Pl_Trapec;
import veldedor.build_calculate_pro.Areas.Pl_Triangle;
import veldedor.build_calculate_pro.Areas.Pl_U;
import veldedor.build_calculate_pro.Areas.Pl_Ugolok;
import veldedor.build_calculate_pro.Areas.Pl_Ukos;
import veldedor.build_calculate_pro.Dialogs.VolumePub;
import veldedor.build_calculate_pro.Notes.NotesMain;
import veldedor.build_calculate_pro.ResultSave.ResultMain;
import veldedor.build_calculate_pro.Roofs.Mansard;
import veldedor.build_calculate_pro.Roofs.OneSkat;
import veldedor.build_calculate_pro.Roofs.RoofPub;
import veldedor.build_calculate_pro.Roofs.Shatr;
import veldedor.build_calculate_pro.Roofs.TwoSkat;
import veldedor.build_calculate_pro.Roofs.Valm;
import veldedor.build_calculate_pro.Ruler.RulerMain;
import veldedor.build_calculate_pro.Treugolnik.Tr_one;
import veldedor.build_calculate_pro.Treugolnik.Tr_two;
import veldedor.build_calculate_pro.Volume.VolumeCilCondd;
import veldedor.build_calculate_pro.Volume.VolumeCilKonus;
import veldedor.build_calculate_pro.Volume.VolumeCilSph;
import veldedor.build_calculate_pro.Volume.VolumeCilindr;
import veldedor.build_calculate_pro.Volume.VolumeCone;
import veldedor.build_calculate_pro.Volume.VolumeCub;
import veldedor.build_calculate_pro.Volume.VolumeOvalTank;
import veldedor.build_calculate_pro.Volume.VolumePyramCub;
import veldedor.build_calculate_pro.Volume.VolumeSliceCon;
import veldedor.build_calculate_pro.Volume.VolumeSlicePyram;
import veldedor.build_calculate_pro.Volume.VolumeSpher;
import veldedor.build_calculate_pro.Volume.VolumeTank;
import veldedor.build_calculate_pro.calculator.Calculator;
import veldedor.build_calculate_pro.mainfragments.EarthPub;
import veldedor.build_calculate_pro.mainfragments.FundamPubNB;
import veldedor.build_calculate_pro.mainfragments.LumberPub;
import veldedor.build_calculate_pro.mainfragments.MainFragment;
import veldedor.build_calculate_pro.mainfragments.MaterialsPub;
import veldedor.build_calculate_pro.mainfragments.MetalPubArm;
import veldedor.build_calculate_pro.mainfragments.MetalPubBalk;
import veldedor.build_calculate_pro.mainfragments.MetalPubCorn;
import veldedor.build_calculate_pro.mainfragments.MetalPubProfil;
import veldedor.build_calculate_pro.mainfragments.MetalPubShvel;
import veldedor.build_calculate_pro.mainfragments.MetalPubTube;
import veldedor.build_calculate_pro.mainfragments.TrianglePub;
import veldedor.build_calculate_pro.mainfragments.WallsPub;
import veldedor.build_calculate_pro.metall_calc.Kvadrat_random;
import veldedor.build_calculate_pro.metall_calc.Prokatlist_random;
import veldedor.build_calculate_pro.metall_calc.Provoloka_random;
import veldedor.build_calculate_pro.plugins.Helpfull;
import veldedor.build_calculate_pro.plugins.PreferenceMain;

/**
 * Registers itself as the NavigationView listener in onCreate, so every drawer tap arrives in
 * onNavigationItemSelected.
 */
public class MainWindow extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Shared helper that the message, capacity and privacy drawer items pass this activity to.
     */
    Helpfull helper;
    /**
     * Single FundamPubNB instance created in onCreate and reused by FUNDAM_GO, so its isAdded
     * state tells whether it is already on screen.
     */
    FundamPubNB Fundams;
    Fragment AreasListFragment;
    private static final String TAG = "MainWindow";
    /**
     * Support fragment manager, used here only to place MainFragment; the dialogs are shown
     * through the platform manager from getFragmentManager instead.
     */
    private FragmentManager fragmentManager;
    /**
     * Holds the MainFragment put into the container in onCreate.
     */
    private Fragment fragment = null;
    /**
     * Language code chosen in onCreate, either the stored preference or the system language;
     * onConfigurationChanged reuses it without reading preferences again.
     */
    private String lang;
    private Locale locale;
    private SharedPreferences preferences;

    /**
     * The locale is changed before super.onCreate and setContentView, so the layout and toolbar
     * strings resolve against the chosen language from the start.
     */
    protected void onCreate(Bundle savedInstanceState) {
        // Выставляем язык
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing "lang" key yields "default", which is handled exactly like an explicit default
        // setting.
        lang = preferences.getString("lang", "default");

        // Если в настройках выставлено default - подставляем язык системы
        if (lang.equals("default")) {
            // Only the language part of the system locale is taken, so a system locale of en_GB
            // gives "en" and the region is dropped.
            lang = getResources().getConfiguration().locale.getLanguage();
        }

        // The new locale becomes the JVM default and is written into the base context's resources,
        // so a stored "de" makes later string lookups use German resources where they exist.
        locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, null);

        // Runs after the locale update so resources loaded during activity setup already use it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_window);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        helper = new Helpfull();
        Fundams = new FundamPubNB();
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's home button to the drawer; as a drawer listener it keeps
        // its icon in step with drawer motion, and syncState sets the icon's initial state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Sends side-menu taps to onNavigationItemSelected on this activity.
        navigationView.setNavigationItemSelectedListener(this);
// ======== Вложение фрагмента из MainFragment ==========//
        this.fragmentManager = getSupportFragmentManager();
        // replace removes whatever sits in main_container_wrapper, so when the activity is
        // recreated and a restored fragment is already there, the new MainFragment takes its place
        // instead of stacking on top of it.
        FragmentTransaction fragmentTransactionOne = fragmentManager.beginTransaction();
        fragment = new MainFragment();
        fragmentTransactionOne.replace(R.id.main_container_wrapper, fragment);
        fragmentTransactionOne.commit();
    }

    //==============//
    // Вызов плагинов по клику//
    //==============//


    public void FUNDAM_GO(View v) {
        // Showing a fragment that is already added throws IllegalStateException, so a second tap
        // while the dialog is open is ignored; once dismissed, the same instance can be shown
        // again.
        if (!Fundams.isAdded()) {
            Fundams.show(getFragmentManager(), "FundamPubNB");
        }
    }

    /**
     * Unlike FUNDAM_GO, this and the following dialog handlers build a fresh instance on each tap
     * and do not check whether one is already showing; all of them use the tag "blur_sample".
     */
    public void WALLS_GO(View v) {
        WallsPub dialog = WallsPub.newInstance(3, 4, false, false);
        dialog.show(getFragmentManager(), "blur_sample");
    }

    public void MATERIALS_GO(View v) {
        MaterialsPub dialog = MaterialsPub.newInstance(3, 4, false, false);
        dialog.show(getFragmentManager(), "blur_sample");
    }

    public void VOLUMES_GO(View v) {
        VolumePub dialog = VolumePub.newInstance(3, 4, false, false);
        dialog.show(getFragmentManager(), "blur_sample");
    }

    public void EARTH_GO(View v) {
        EarthPub dialog = EarthPub.newInstance(3, 4, false, false);
        dialog.show(getFragmentManager(), "blur_sample");
    }

    public void ROOFS_GO(View v) {
        RoofPub dialog = RoofPub.newInstance(3, 4, false, false);
        dialog.show(getFragmentManager(), "blur_sample");
    }

    public void LUMBER_GO(View v) {
        LumberPub dialog = LumberPub.newInstance(3, 4, false, false);
        dialog.show(getFragmentManager(), "blur_sample");
    }

    public void TRIANGLE_GO(View v) {
        TrianglePub dialog = TrianglePub.newInstance(3, 4, false, false);
        dialog.show(getFragmentManager(), "blur_sample");
    }

    public void MARM_GO(View v) {
        MetalPubArm dialog = MetalPubArm.newInstance(3, 4, false, false);
        dialog.show(getFragmentManager(), "blur_sample");
    }

    public void MPROFIL_GO(View v) {
        MetalPubProfil dialog = MetalPubProfil.newInstance(3, 4, false, false);
        dialog.show(getFragmentManager(), "blur_sample");
    }

    public void MTUBE_GO(View v) {
        MetalPubTube dialog = MetalPubTube.newInstance(3, 4, false, false);
        dialog.show(getFragmentManager(), "blur_sample");
    }

    public void MCORN_GO(View v) {
        MetalPubCorn dialog = MetalPubCorn.newInstance(3, 4, false, false);
        dialog.show(getFragmentManager(), "blur_sample");
    }

    public void MSHVEL_GO(View v) {
        MetalPubShvel dialog = MetalPubShvel.newInstance(3, 4, false, false);
        dialog.show(getFragmentManager(), "blur_sample");
    }

    public void MBALK_GO(View v) {
        MetalPubBalk dialog = MetalPubBalk.newInstance(3, 4, false, false);
        dialog.show(getFragmentManager(), "blur_sample");
    }

    /**
     * From here on the handlers start activities by explicit Intent rather than showing dialogs,
     * one target class per handler.
     */
    public void MKVADRAT_GO(View v) {
        Intent intent = new Intent(this, Kvadrat_random.class);
        startActivity(intent);
    }

    public void MPROVOL_GO(View v) {
        Intent intent = new Intent(this, Provoloka_random.class);
        startActivity(intent);
    }

    public void MLIST_GO(View v) {
        Intent intent = new Intent(this, Prokatlist_random.class);
        startActivity(intent);
    }

    //========== Всё что связано с крышами ==============//

    public void oneskat(View v) {
        Intent intent = new Intent(this, OneSkat.class);
        startActivity(intent);
    }

    public void twoskat(View v) {
        Intent intent = new Intent(this, TwoSkat.class);
        startActivity(intent);
    }

    public void rof_mansard(View v) {
        Intent intent = new Intent(this, Mansard.class);
        startActivity(intent);
    }

    public void rof_valm(View v) {
        Intent intent = new Intent(this, Valm.class);
        startActivity(intent);
    }

    public void rof_shatr(View v) {
        Intent intent = new Intent(this, Shatr.class);
        startActivity(intent);
    }

    //========== Объемы тел ==============//

    public void tank(View v) {
        Intent intent = new Intent(this, VolumeTank.class);
        startActivity(intent);
    }

    public void cilindr(View v) {
        Intent intent = new Intent(this, VolumeCilindr.class);
        startActivity(intent);
    }

    public void cub(View v) {
        Intent intent = new Intent(this, VolumeCub.class);
        startActivity(intent);
    }

    public void oval_tank(View v) {
        Intent intent = new Intent(this, VolumeOvalTank.class);
        startActivity(intent);
    }

    public void cil_condd(View v) {
        Intent intent = new Intent(this, VolumeCilCondd.class);
        startActivity(intent);
    }

    public void cil_conus(View v) {
        Intent intent = new Intent(this, VolumeCilKonus.class);
        startActivity(intent);
    }

    public void slice_con(View v) {
        Intent intent = new Intent(this, VolumeSliceCon.class);
        startActivity(intent);
    }

    public void slice_pyram(View v) {
        Intent intent = new Intent(this, VolumeSlicePyram.class);
        startActivity(intent);
    }

    public void pyram_cub(View v) {
        Intent intent = new Intent(this, VolumePyramCub.class);
        startActivity(intent);
    }

    public void spher(View v) {
        Intent intent = new Intent(this, VolumeSpher.class);
        startActivity(intent);
    }

    public void cil_sph(View v) {
        Intent intent = new Intent(this, VolumeCilSph.class);
        startActivity(intent);
    }

    public void volume_cone(View v) {
        Intent intent = new Intent(this, VolumeCone.class);
        startActivity(intent);
    }

    //========== Калькуляторы всякие ==================//

    public void triangle_one(View v) {
        Intent intent = new Intent(this, Tr_one.class);
        startActivity(intent);
    }

    public void triangle_two(View v) {
        Intent intent = new Intent(this, Tr_two.class);
        startActivity(intent);
    }

    // Расчёт площади фигур //
    public void plClick(View v) {
        // A single handler serves all area buttons: the clicked view's id picks the activity, and
        // an id that is not listed falls through the switch and does nothing.
        Intent intent;
        // Switching on R.id values requires them to be compile-time constants, which holds for
        // resources in an application module.
        switch (v.getId()) {
            case R.id.pl_T:
                intent = new Intent(this, Pl_T.class);
                startActivity(intent);
                break;
            case R.id.pl_U:
                intent = new Intent(this, Pl_U.class);
                startActivity(intent);
                break;
            case R.id.pl_arc:
                intent = new Intent(this, Pl_Arc.class);
                startActivity(intent);
                break;
            case R.id.pl_circle:
                intent = new Intent(this, Circle_pl.class);
                startActivity(intent);
                break;
            case R.id.pl_home:
                intent = new Intent(this, Pl_Home.class);
                startActivity(intent);
                break;
            case R.id.pl_large_arc:
                intent = new Intent(this, Pl_Large_Arc.class);
                startActivity(intent);
                break;
            case R.id.pl_mansarda:
                intent = new Intent(this, Pl_Mansarda.class);
                startActivity(intent);
                break;
            case R.id.pl_pryamoug:
                intent = new Intent(this, Pl_Pryamoug.class);
                startActivity(intent);
                break;
            case R.id.pl_square:
                intent = new Intent(this, Pl_Square.class);
                startActivity(intent);
                break;
            case R.id.pl_srez:
                intent = new Intent(this, Pl_Srez.class);
                startActivity(intent);
                break;
            case R.id.pl_trapec:
                intent = new Intent(this, Pl_Trapec.class);
                startActivity(intent);
                break;
            case R.id.pl_triangle:
                intent = new Intent(this, Pl_Triangle.class);
                startActivity(intent);
                break;
            case R.id.pl_ugolok:
                intent = new Intent(this, Pl_Ugolok.class);
                startActivity(intent);
                break;
            case R.id.pl_ukos:
                intent = new Intent(this, Pl_Ukos.class);
                startActivity(intent);
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is already closed does the
        // default back handling run.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.calc, menu);
        // Returning true makes the inflated calc menu appear in the toolbar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only menucalc has an action here, opening Calculator; every path returns false, and the
        // drawer listener handles the same id too.
        int id = item.getItemId();
        if (id == R.id.menucalc) {
            Intent viewCalc = new Intent(MainWindow.this, Calculator.class);
            startActivity(viewCalc);
            return false;
        }

        return false;
    }

//========== Управление боковым меню ==========//

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Each branch handles one drawer item id; an id that matches none of them falls through
        // and still closes the drawer.
        if (id == R.id.menucalc) {
            Intent viewCalc = new Intent(MainWindow.this, Calculator.class);
            startActivity(viewCalc);
        } else if (id == R.id.menumessage) {
            // The message, capacity and privacy items pass this activity to the helper as context.
            helper.dev_message(this);
        } else if (id == R.id.menureport) {
            Intent viewResult = new Intent(MainWindow.this, ResultMain.class);
            startActivity(viewResult);
        } else if (id == R.id.menunote) {
            Intent viewNotes = new Intent(MainWindow.this, NotesMain.class);
            startActivity(viewNotes);
        } else if (id == R.id.menuruler) {
            Intent viewRuler = new Intent(MainWindow.this, RulerMain.class);
            startActivity(viewRuler);
        } else if (id == R.id.menusettings) {
            Intent viewWindow = new Intent(MainWindow.this, PreferenceMain.class);
            startActivity(viewWindow);
        } else if (id == R.id.menurate) {
            // Opens the app's store page with a view Intent, letting the system choose an app that
            // handles the link.
            Intent viewMarket = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=veldedor.build_calculate_pro"));
            startActivity(viewMarket);
        } else if (id == R.id.menucapacity) {
            helper.capacity_download(this);
        } else if (id == R.id.menu_about) {
            Intent viewAbout = new Intent(MainWindow.this, Oprogramme.class);
            startActivity(viewAbout);
        } else if (id == R.id.menuprivacy) {
            helper.privacy(this);
        }

        // The drawer closes after every item, and returning true marks the tapped item as selected
        // in the NavigationView.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    @Override
    public void onConfigurationChanged(Configuration config) {
        // super handles the new configuration first, and then the stored language is applied on
        // top of it.
        super.onConfigurationChanged(config);

        // The lang field set in onCreate is reused, so a language preference changed since then
        // takes effect only when onCreate runs again.
        locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config2 = new Configuration();
        config2.locale = locale;
        getBaseContext().getResources().updateConfiguration(config2, null);
    }
}
