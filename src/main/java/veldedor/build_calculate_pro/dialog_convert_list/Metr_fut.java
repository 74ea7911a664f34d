/*
 * Converts a number typed into either of two input fields by the factor 3.281 and shows the
 * result, rounded half-up to three decimals, in the paired read-only field. The first pair
 * multiplies by the factor and the second divides by it. Each calculate handler parses its own
 * input, keeps the operand and result in fields and formats the result through roundUp, and each
 * reset handler clears one pair. The options menu starts other screens, opens store pages, offers
 * an e-mail chooser or closes this screen.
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

public class Metr_fut extends AppCompatActivity {

	Button butitog;
	Button butres;
	Button butitog2;
	Button butres2;
	
	EditText in1;
	EditText in2;
	
	TextView it1;
	TextView it2;
	
	/**
	 * Operand and result of each direction, overwritten by the handler after each successful parse
	 * and read only inside it.
	 */
	double inputValue;
	double convertedValue;
	double reverseInputValue;
	double reverseConvertedValue;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// The layout must be set before the findViewById calls below can find these views.
	setContentView(R.layout.conv_metr_fut);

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
			   // TYPE_NULL gives the result fields no keyboard input type, so they serve only to
			   // display results.
			   it1.setRawInputType(InputType.TYPE_NULL);
			   
		it2 = (TextView) findViewById(R.id.it2);
			   it2.setRawInputType(InputType.TYPE_NULL);

 
      //</editor-fold> 
	}
	//<editor-fold desc="функция расчета">
	public void butitogon (View view) {
// Only a view with the id butitog runs the conversion. Other ids fall through with no effect.
switch (view.getId()){

  case R.id.butitog:

  // Empty text, and text that parseDouble cannot read, such as "-", are refused with the toast.
  if ( !(in1.getText().toString()).equals("") && !(in1.getText().toString()).equals("") ) {


	  ///////////////////////
	  //Считываем значение//
	  ///////////////////////
			try {
				// Parsing, multiplying and display share one try. A NumberFormatException from
				// parseDouble or from roundUp ends in the toast, for example when the product
				// overflows to Infinity, and the result field keeps its old text.
				inputValue = Double.parseDouble(in1.getText().toString());
				// Doubling is exact in binary, so 2 gives 6.562 and the field shows 6.562.
				convertedValue = (inputValue * 3.281);

				String str = Double.toString(convertedValue);
				it1.setText(String.valueOf(roundUp(str, 3)));
			} catch (NumberFormatException e) {
				Toast.makeText(getApplicationContext(), "Пожалуйста, заполните все поля =)", Toast.LENGTH_SHORT).show();
			}

  } else {

	  Toast.makeText(getApplicationContext(), "Пожалуйста, заполните все поля =)", Toast.LENGTH_SHORT).show();

  }

  break;

}
}

	public void butitogon2 (View view) {
// Works like butitogon for the second pair, but only when the id is butitog2.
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
		  // Leaving the switch here skips the division, so the earlier result stays.
		  break;
	  }
	  // For example, 10 gives about 3.04785, which is shown as 3.048.
	  reverseConvertedValue = (reverseInputValue / 3.281);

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

  

  // Clears the result before the input, and the second pair keeps its text.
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
// str must be a finite decimal number. NaN or Infinity text makes this constructor throw
// NumberFormatException.
BigDecimal bigDecimal = new BigDecimal("" + str);

// HALF_UP keeps exactly scale digits and rounds ties away from zero, so 6.5625 becomes 6.563 and 1
// becomes 1.000.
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


// Every branch is followed by the superclass call, and its result is what this method returns.
switch (idItem) {

  case R.id.menusettings:

  final Intent intentpref = new Intent( Metr_fut.this,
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

  // Finishing removes this screen, so the user returns to the one beneath it.
  this.finish();
  break;

  case R.id.menucalc:

  Intent intentreport = new Intent( Metr_fut.this, Calculator.class);
									startActivity(intentreport);
  break;

  case R.id.menumessage:

  // The chooser lets the user pick the app that sends the message with the preset recipient and
  // subject.
  Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
							emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
												 new String[]{"feedback@mail.example"});
							emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
												 "Строительный калькулятор. Отзыв");
							emailIntent.setType("application/octet-stream");
							startActivity(Intent.createChooser(emailIntent, "Send Email"));
  break;

  case R.id.menuprog:

  Intent intentprog  = new Intent( Metr_fut.this,
									 Oprogramme.class);

startActivity (intentprog);
break;

}



return super.onOptionsItemSelected(item);

}

//</editor-fold> 
}
