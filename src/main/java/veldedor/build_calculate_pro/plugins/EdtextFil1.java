package veldedor.build_calculate_pro.plugins;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class EdtextFil1 implements TextWatcher {
    public EditText editText;

    public EdtextFil1(EditText editText){
        this.editText = editText;
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    /**
     * Caps input at two decimals: 12.345 has its dot at index 2 = 6-4, so it becomes 12.34.
     * setText calls this watcher again, but the shortened text no longer matches, so it stops.
     */
    public void afterTextChanged(Editable editable) {
                String ss = editText.getText().toString();
                if(ss.indexOf('.') != -1){ // если в уже вводимом значении имеется точка
                    // A lone "." becomes "0.".
                    if(ss.length()==1) editText.setText("0."); // если было введено только одно значение
                    if (ss.indexOf('.')==ss.length()-4) editText.setText(ss.substring(0,ss.length()-1)); //если в дробной части свыше двух цифр после точки, весь ввод до этого значения сохраняется без учета последнего введенного
                    editText.setSelection(editText.length()); //устанавливаем курсор в конец
                }
    }
}
