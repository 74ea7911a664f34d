/*
 * Converts a number typed into either of two input fields by the factor 3600000 and shows the
 * result in the paired read-only field. The first pair divides by the factor and rounds half-up to
 * seven decimals, while the second multiplies and rounds to a whole number. Each calculate handler
 * parses its own input, keeps the operand and result in fields and formats the result through
 * roundUp, and each reset handler clears one pair. The options menu starts other screens, opens
 * store pages, offers an e-mail chooser or closes this screen.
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

public class Kvt_joule extends AppCompatActivity {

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
	// setContentView has to run first, because the lookups below search this layout.
	setContentView(R.layout.conv_kvt_joule);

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
			   // TYPE_NULL leaves the result fields without a keyboard input type, so they only
			   // display what the handlers write.
			   it1.setRawInputType(InputType.TYPE_NULL);
			   
		it2 = (TextView) findViewById(R.id.it2);
			   it2.setRawInputType(InputType.TYPE_NULL);

 
      //</editor-fold> 
	}
	//<editor-fold desc="функция расчета">
	public void butitogon (View view) {
// Only a view with the id butitog triggers the conversion. Other ids pass through the switch
// untouched.
switch (view.getId()){

  case R.id.butitog:

  // Empty text is caught here. Input that parseDouble rejects, such as "-" alone, is caught
  // below and shows the same message.
  if ( !(in1.getText().toString()).equals("") && !(in1.getText().toString()).equals("") ) {


	  ///////////////////////
	  //Считываем значение//
	  ///////////////////////
				try {
					inputValue = Double.parseDouble(in1.getText().toString());
				} catch (NumberFormatException e) {
					Toast.makeText(getApplicationContext(), "Пожалуйста, заполните все поля =)", Toast.LENGTH_SHORT).show();
					// This break leaves the switch, so the division is skipped and the old result
					// stays.
					break;
				}
				// 1 kWh is 3600000 J, so an input of 1 gives 2.7778E-7. Double.toString writes that
				// exponent form, BigDecimal accepts it, and scale 7 shows 0.0000003. Anything below
				// 0.00000005 shows as 0.0000000.
				convertedValue = (inputValue / 3600000);
				String str = Double.toString(convertedValue);
				// The sign survives rounding: -1 gives -2.7778E-7, which shows as -0.0000003.
				it1.setText(String.valueOf(roundUp(str, 7)));

  } else {

	  Toast.makeText(getApplicationContext(), "Пожалуйста, заполните все поля =)", Toast.LENGTH_SHORT).show();

  }

  break;

}
}

	public void butitogon2 (View view) {
// Mirrors butitogon for the second pair and acts only for the id butitog2.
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
		  // Leaving the switch here skips the multiplication, so the earlier result stays on
		  // screen.
		  break;
	  }
	  // Scale 0 rounds to whole numbers: 1 gives 3600000, and 2.5 gives 9000000.
	  reverseConvertedValue = (reverseInputValue * 3600000);
	  // Products of 1E7 or more print in exponent form. For example, 3 gives 1.08E7, which
	  // BigDecimal reads and scale 0 writes out as 10800000.
	  String str = Double.toString(reverseConvertedValue);
	  it2.setText(String.valueOf(roundUp(str, 0)));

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
	  case R.id.butres:
// Clears the result before the input, and the second pair keeps its text.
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

// HALF_UP rounds ties away from zero, so at scale 0 the value 0.5 becomes 1 and -0.5 becomes -1.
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


// Whichever branch runs, control reaches the superclass call afterwards, and its result is
// returned.
switch (idItem) {

  case R.id.menusettings:

  final Intent intentpref = new Intent( Kvt_joule.this,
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

  Intent intentreport = new Intent( Kvt_joule.this, Calculator.class);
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

  Intent intentprog  = new Intent( Kvt_joule.this,
									 Oprogramme.class);

startActivity (intentprog);
break;

}



return super.onOptionsItemSelected(item);

}

//</editor-fold> 
}
