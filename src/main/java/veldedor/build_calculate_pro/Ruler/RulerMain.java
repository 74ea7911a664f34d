/*
 * Draws a ruler that fills the screen. The activity's only view is a RulerView, which turns the
 * display's vertical dots per inch into pixels per millimetre once, when it is built. On each draw
 * it then puts a tick at every millimetre down the left edge, longer at every fifth and longest at
 * every tenth, with a centimetre label beside each long tick.
 */
package veldedor.build_calculate_pro.Ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * A ruler along the screen's left edge, in real millimetres and centimetres worked out from the
 * display's density.
 */
public class RulerMain extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new RulerView(this));
    }

    public static class RulerView extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /** Screen pixels in one millimetre: ydpi dots per inch over 25.4 mm per inch. */
        public final float pxPerMm;

        public RulerView(Context context) {
            super(context);
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Example: a ydpi of 254 gives 10 pixels per millimetre.
            pxPerMm = metrics.ydpi / 25.4f;
            paint.setColor(Color.BLACK);
            paint.setTextSize(12 * metrics.scaledDensity);
            setBackgroundColor(Color.rgb(255, 236, 179));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float width = getWidth();
            for (int mm = 0; mm * pxPerMm <= getHeight(); mm++) {
                float y = mm * pxPerMm;
                // In a view 400 px wide, centimetre ticks are 100 px long, half-centimetre ticks
                // about 66.7 px, and the others 40 px.
                float tick = mm % 10 == 0 ? width / 4 : mm % 5 == 0 ? width / 6 : width / 10;
                canvas.drawLine(0, y, tick, y, paint);
                // No label is drawn at zero, and mm / 10 is integer division, so 30 mm reads "3
                // cm". The text starts 8 px past the longest tick and is dropped a third of the
                // text size below the line.
                if (mm % 10 == 0 && mm > 0) canvas.drawText(mm / 10 + " cm", width / 4 + 8, y + paint.getTextSize() / 3, paint);
            }
        }
    }
}
