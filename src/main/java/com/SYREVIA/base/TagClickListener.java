/*
 * Callback contract reporting which tag button was clicked, by id.
 */
package com.SYREVIA.base;

public interface TagClickListener {
	public void tagClick(int idBtn);

}
