package veldedor.build_calculate_pro.plugins;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class EdtextFil1 implements TextWatcher {
    public EditText editText;
    private int changeStart, changeCount;

    public EdtextFil1(EditText editText){
        this.editText = editText;
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        changeStart = i;
        changeCount = i2;
    }

    /**
     * Caps input at two decimals: 12.345 becomes 12.34; a digit typed inside a full fraction is dropped.
     * setText calls this watcher again, but the shortened text has at most two decimals, so it stops.
     */
    public void afterTextChanged(Editable editable) {
                String ss = editText.getText().toString();
                if(ss.indexOf('.') != -1){ // если в уже вводимом значении имеется точка
                    // A lone "." becomes "0.".
                    if(ss.length()==1) editText.setText("0."); // если было введено только одно значение
                    int dot = ss.indexOf('.');
                    if (ss.length() - dot > 3) editText.setText(changeCount == 1 && changeStart > dot ? ss.substring(0, changeStart) + ss.substring(changeStart + 1) : ss.substring(0, dot + 3)); //если в дробной части свыше двух цифр после точки, весь ввод до этого значения сохраняется без учета последнего введенного
                    editText.setSelection(editText.length()); //устанавливаем курсор в конец
                }
    }
}
