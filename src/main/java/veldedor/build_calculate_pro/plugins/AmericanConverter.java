/*
 * Turns a typed length in feet and inches, such as 5' 3 1/2", into a float count of inches, and
 * turns cubic feet into US pints. The converter counts the foot mark, inch mark, slash and space
 * characters, then picks a parsing branch from those counts. Each branch adds whole feet times 12,
 * whole inches and a fraction x/y into the shared output field. Intermediate parts also land in
 * fields, so each call overwrites them.
 */
package veldedor.build_calculate_pro.plugins;

import android.util.Log;
import android.view.View;

public class AmericanConverter {
    String igrek,finch,iks,inch;
    float output;
    String foot;
    float foots;
    int fsize, insize, spacesize, slashsize;

    float x,y;
    float inchs, inchsp;

    final String LOG_TAG = "myLogs";

    /**
     * Returns 0 for empty text, for more than one foot or inch mark, and for text with neither
     * mark. A number that will not parse makes Float.valueOf throw NumberFormatException.
     */
    public float converter(View view, String els)
    {
        output = 0f;

        if (els.length()!=0) {
            // The -1 limit keeps trailing empty pieces, so "5'" splits into two pieces and counts
            // as one mark. These three counts are taken before trimming.
            fsize = els.split("'",-1).length-1;
            insize = els.split("\"",-1).length-1;
            slashsize = els.split("/",-1).length-1;

            els = els.trim();

            spacesize = els.split(" ",-1).length-1;

            if (fsize == 1) {
                String[] feetParts = els.split("'");

                // Whole feet become inches here: "5'" gives 60. With no inch mark, the result
                // stays at feet only.
                output = Float.valueOf(feetParts[0])*12;

                if (insize == 1){
                    feetParts[1] = feetParts[1].trim();
                    String[] finch = feetParts[1].split("\"");

                    finch[0] = finch[0].trim();
                    spacesize = finch[0].split(" ",-1).length-1;
                    slashsize = finch[0].split("/",-1).length-1;

                    // A space means whole inches come first, as in "3 1/2": the 3 is added here
                    // and the fraction below.
                    if (spacesize == 1){
                        inchsp = Float.valueOf(finch[0].split(" ")[0]);
                        output += inchsp;
                    }

                    boolean a; a = spacesize==1;
                    a &= slashsize == 1;
                    // Trace for 5' 3 1/2": 60 from feet, plus 3, plus 1/2, gives 63.5.
                    if (a) {
                        String[] finch_sl = finch[0].split(" ");
                        finch_sl[1] = finch_sl[1].trim();
                        String[] ddroblinch = finch_sl[1].split("/");

                        x = Float.valueOf(ddroblinch[0].trim());
                        y = Float.valueOf(ddroblinch[1].trim());
                        output += x/y;
                    }

                    // A fraction with no whole part, as in 5' 3/4", adds only 0.75.
                    a = slashsize == 1;
                    a &= spacesize == 0;
                    if (a) {
                        String[] slasher = finch[0].split("/");
                        x = Float.valueOf(slasher[0].trim());
                        y = Float.valueOf(slasher[1].trim());
                        output += x/y;
                    }

                    // A plain inch count, as in 5' 7", adds 7, giving 67.
                    a = spacesize == 0;
                    a &= slashsize == 0; // если число введено не через пробел и не представляет собой дробь (в дюймах - обычное число)
                    if (a) {
                        inchs = Float.valueOf(finch[0]);
                        output += inchs;
                    }
                }
            }

            // Inches with no feet part, for example 8 3/4" gives 8.75. Here output starts from 0.
            boolean a = fsize == 0;
            a &= insize == 1; // если ввод дюймов начался сразу с дюймов или дробного числа дюймов
            if (a) {
                String[] inchs_t = els.split("\"");

                spacesize = inchs_t[0].split(" ",-1).length-1;
                slashsize = inchs_t[0].split("/",-1).length-1;

                a = spacesize==0;
                a &= slashsize == 0; // если число введено не через пробел и не представляет собой дробь (в дюймах - обычное число)
                if (a) {
                    inchs = Float.valueOf(inchs_t[0]);
                    output = inchs;
                }

                a = spacesize==1;
                a &= slashsize == 1; // если число имеет вид "небольшое цело число", например: "8 3/4"
                if (a) {
                    String[] inch_1 = inchs_t[0].split(" ");
                    inchsp = Float.valueOf(inch_1[0].trim());
                    output += inchsp;
                    inch_1[1] = inch_1[1].trim();
                    String[] slasher = inch_1[1].split("/");

                    x = Float.valueOf(slasher[0].trim());
                    y = Float.valueOf(slasher[1].trim());
                    output += x/y;
                }

                a = slashsize == 1;
                a &= spacesize == 0;
                if (a) {
                    String[] slasher = inchs_t[0].split("/");
                    x = Float.valueOf(slasher[0].trim());
                    y = Float.valueOf(slasher[1].trim());
                    output += x/y;
                }
            }
        }

        // Logs the final inch value under the tag LogAC. The LOG_TAG field is not used.
        Log.d("LogAC", "inch = "+String.valueOf(output));

        return output;
    }

    public float ftpints(View view, Float f) { // кубические футы в американские пинты
        // For example, 2 cubic feet gives about 119.69 pints. The result is also left in the
        // output field.
        output = (float) ((double)f * 59.844155844156);
        return output;
    }
}
