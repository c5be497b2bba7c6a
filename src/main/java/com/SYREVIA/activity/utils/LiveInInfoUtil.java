/*
 * Wraps the guest-contact block of a booking form: it finds the name and phone fields, a contact
 * image button and a room label, returns the two fields as plain strings and writes the room line.
 */
package com.SYREVIA.activity.utils;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.SYREVIA.R;
import com.SYREVIA.activity.ParentActivity;

public class LiveInInfoUtil {
	public EditText nameEditText;
	public EditText phoneEditText;
	public ImageButton contractImageButton;
	public TextView unitRoomTextView;
	
	public LiveInInfoUtil(Activity activity){
		nameEditText = (EditText)activity.findViewById(R.id.people_name_edittext_01);
		phoneEditText = (EditText)activity.findViewById(R.id.phone_number_edittext_01);
		contractImageButton = (ImageButton)activity.findViewById(R.id.link_contract_imagebutton);
		unitRoomTextView = (TextView)activity.findViewById(R.id.room_number_textview);
	}
	
	public LiveInInfoUtil(View view){
		nameEditText = (EditText)view.findViewById(R.id.people_name_edittext_01);
		phoneEditText = (EditText)view.findViewById(R.id.phone_number_edittext_01);
		contractImageButton = (ImageButton)view.findViewById(R.id.link_contract_imagebutton);
		unitRoomTextView = (TextView)view.findViewById(R.id.room_number_textview);
	}
	
	public String getNameEditText(){
		// Returns the field's current text; an empty field gives an empty string, not null.
		return nameEditText.getText().toString();
	}
	
	public String getPhoneEditText(){
		return phoneEditText.getText().toString();
	}
	
	public void setRoomUnitNUmber(int count){
		// The empty literal only forces string concatenation, so count is appended to
		// ParentActivity.roomString with no separator; count 2 shows the prefix followed directly
		// by 2.
		unitRoomTextView.setText(ParentActivity.roomString+""+count);
	}
}
