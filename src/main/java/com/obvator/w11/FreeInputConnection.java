/*
 * Swallows input-method activity for its target view: committed text and key events are reported
 * as handled, but nothing is inserted or dispatched.
 */
package com.obvator.w11;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;

public class FreeInputConnection extends BaseInputConnection 
{
    public FreeInputConnection(View targetView, boolean fullEditor) 
    {
        super(targetView, fullEditor);
    }

    public boolean commitText(CharSequence text, int newCursorPosition)
    {
    	//不使用系统文字输入  
        return true;
    }
    
    final byte nameMaxL = 5;
    
    /**
     * Reports every key event as handled without passing it to the view.
     */
    public boolean sendKeyEvent(KeyEvent event) 
    {
        return true;
    }
}
