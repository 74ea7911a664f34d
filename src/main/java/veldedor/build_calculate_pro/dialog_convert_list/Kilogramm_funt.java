/*
 * Converts a number typed into either of two input fields by the factor 0.4536 and shows the
 * result, rounded half-up to three decimals, in the paired read-only field. The first pair divides
 * by the factor and the second multiplies by it, so the two directions undo each other. Each
 * calculate handler parses its own input, keeps the operand and result in fields and formats the
 * result through roundUp, while each reset handler clears one pair. The options menu starts
 * PreferenceMain, Calculator or Oprogramme, opens two store pages, offers an e-mail chooser or
 * closes this screen.
 */
package veldedor.build_calculate_pro.dialog_convert_list;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;

import veldedor.build_calculate_pro.Oprogramme;
import veldedor.build_calculate_pro.R;
import veldedor.build_calculate_pro.calculator.Calculator;
import veldedor.build_calculate_pro.plugins.PreferenceMain;

public class Kilogramm_funt extends AppCompatActivity {

	Button butitog;
	Button butres;
	Button butitog2;
	Button butres2;
	
	EditText in1;
	EditText in2;
	
	TextView it1;
	TextView it2;
	
	/**
	 * Operand and result of each direction. A handler overwrites them after each successful parse,
	 * and only that handler reads them.
	 */
	double inputValue;
	double convertedValue;
	double reverseInputValue;
	double reverseConvertedValue;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// The layout must be set before the findViewById calls below, which search it for the views.
	setContentView(R.layout.conv_kilogramm_funt);

	//<editor-fold desc="КНОПКИ">
		butitog  = (Button) findViewById(R.id.butitog);
		butres  = (Button) findViewById(R.id.butres);
	
		butitog2  = (Button) findViewById(R.id.butitog2);
		butres2  = (Button) findViewById(R.id.butres2);

				
		//</editor-fold> 
		//<editor-fold desc="ПОЛЯ">
		in1 =(EditText) findViewById( R.id.in1);
		in2 =(EditText) findViewById( R.id.in2);
		
		it1 = (TextView) findViewById(R.id.it1);
			   // TYPE_NULL gives the result fields no keyboard input type, so they serve only for
			   // display while the code fills them.
			   it1.setRawInputType(InputType.TYPE_NULL);
			   
		it2 = (TextView) findViewById(R.id.it2);
			   it2.setRawInputType(InputType.TYPE_NULL);

 
      //</editor-fold> 
	}
	//<editor-fold desc="функция расчета">
	public void butitogon (View view) {
// Acts only when the clicked view has the id butitog. Any other id falls through the switch and
// nothing changes.
switch (view.getId()){

  case R.id.butitog:

  // An empty field gets the toast, and so does text that parseDouble rejects, such as a lone "-"
  // or ".".
  if ( !(in1.getText().toString()).equals("") && !(in1.getText().toString()).equals("") ) {


	  ///////////////////////
	  //Считываем значение//
	  ///////////////////////
				try {
					inputValue = Double.parseDouble(in1.getText().toString());
				} catch (NumberFormatException e) {
					Toast.makeText(getApplicationContext(), "Пожалуйста, заполните все поля =)", Toast.LENGTH_SHORT).show();
					// Leaving the switch here skips the conversion, so the result field keeps
					// whatever it showed before.
					break;
				}
				// For example, 1 gives about 2.20459, shown as 2.205, and -1 gives -2.205, since
				// rounding works on the magnitude and keeps the sign.
				convertedValue = (inputValue / 0.4536);

				// Double.toString writes very small or very large results in exponent form, such
				// as 1.0E-4, and the BigDecimal constructor in roundUp reads that form too.
				String str = Double.toString(convertedValue);
				it1.setText(String.valueOf(roundUp(str, 3)));

  } else {

	  Toast.makeText(getApplicationContext(), "Пожалуйста, заполните все поля =)", Toast.LENGTH_SHORT).show();

  }

  break;

}
}

	public void butitogon2 (View view) {
switch (view.getId()){

  case R.id.butitog2:

  if ( !(in2.getText().toString()).equals("") && !(in2.getText().toString()).equals("") ) {

	  ///////////////////////
	  //Считываем значение//
	  ///////////////////////
	  try {
		  reverseInputValue = Double.parseDouble(in2.getText().toString());
	  } catch (NumberFormatException e) {
		  Toast.makeText(getApplicationContext(), "Пожалуйста, заполните все поля =)", Toast.LENGTH_SHORT).show();
		  break;
	  }
	  // Doubling is exact in binary, so an input of 2 gives 0.9072 and the field shows 0.907.
	  reverseConvertedValue = (reverseInputValue * 0.4536);

	  String str = Double.toString(reverseConvertedValue);
	  it2.setText(String.valueOf(roundUp(str, 3)));

  } else {

	  Toast.makeText(getApplicationContext(), "Пожалуйста, заполните все поля =)", Toast.LENGTH_SHORT).show();

  }

  break;
  

}
}
	//</editor-fold> 
	//<editor-fold desc="функции очистки полей">
	public void butreson (View view) {
switch (view.getId()){

  

  // Clears the result before the input. The fields of the other direction keep their text.
  case R.id.butres:
it1.setText("");
in1.setText(""); 

  break;

} 
}

   	public void butreson2 (View view) {
switch (view.getId()){


	  case R.id.butres2:
it2.setText("");
in2.setText("");
break;

} 
}
//</editor-fold> 
	//<editor-fold desc="округление">
	public BigDecimal roundUp(String str, int scale) {
// str must hold a finite decimal number. Text such as NaN or Infinity makes the BigDecimal
// constructor throw NumberFormatException.
BigDecimal bigDecimal = new BigDecimal("" + str);

// setScale with HALF_UP leaves exactly scale digits after the point, rounding or padding as
// needed: 0.9072 at scale 3 becomes 0.907, and 2.5 becomes 2.500.
return bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP);    
}
//</editor-fold> 
	//<editor-fold desc="МЕНЮ">
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
       MenuInflater inflater=getMenuInflater();
         inflater.inflate(R.menu.menu_standart, menu);


        return true;
    }

	@Override
 public boolean onOptionsItemSelected(MenuItem item) {
int idItem = item.getItemId();


// Each branch starts a screen or finishes this one, then control still reaches the superclass
// call, whose result is returned either way.
switch (idItem) {

  case R.id.menusettings:

  final Intent intentpref = new Intent( Kilogramm_funt.this,
											 PreferenceMain.class);
						
	startActivity(intentpref);
	break;

  case R.id.menurate:

  Intent intentmaret = new Intent(
										  Intent.ACTION_VIEW,
										  Uri.parse("https://play.google.com/store/apps/details?id=veldedor.build_calculate_pro"));
						
startActivity (intentmaret); 
break;

  case R.id.menugeometry:

  Intent intentptanmaret = new Intent(
										  Intent.ACTION_VIEW,
										  Uri.parse("https://play.google.com/store/apps/details?id=veldedor.geometryform"));
						
startActivity (intentptanmaret); 
break;

  case R.id.home:

  this.finish();
  break;

  case R.id.menucalc:

  Intent intentreport = new Intent( Kilogramm_funt.this,
									Calculator.class);
									startActivity(intentreport);
  break;

  case R.id.menumessage:

  // The chooser lets the user pick which installed app sends the message with the preset recipient
  // and subject.
  Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
							emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
												 new String[]{"feedback@mail.example"});
							emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
												 "Строительный калькулятор. Отзыв");
							emailIntent.setType("application/octet-stream");
							startActivity(Intent.createChooser(emailIntent, "Send Email"));
  break;

  case R.id.menuprog:

  Intent intentprog  = new Intent( Kilogramm_funt.this,
									 Oprogramme.class);
									 
startActivity (intentprog);
break;

}

 

return super.onOptionsItemSelected(item);
 
}

//</editor-fold> 
}
