/*
 * Starts the DopPillow activity from the given context and passes seven strings as extras. Each
 * extra is stored under a key named like its parameter.
 */
package veldedor.build_calculate_pro.plugins;

import android.content.Context;
import android.content.Intent;

import veldedor.build_calculate_pro.Dops.DopPillow;

public class DopTransaction {
    public void fpltopillow(Context context, String img, String area, String perim, String plh, String boarda, String input, String res){
        Intent inp = new Intent(context, DopPillow.class);
        inp.putExtra("img",img);
        inp.putExtra("area",area);
        inp.putExtra("perim",perim);
        inp.putExtra("plh",plh);
        inp.putExtra("boarda",boarda);
        inp.putExtra("input",input);
        inp.putExtra("res",res);
        context.startActivity(inp);
    }
}
