/*
 * Holds an ArrayList of ImageObject entries; the setter stores the caller's list itself, so later
 * edits to it show here.
 */
package com.SYREVIA.entity.ResBody;

import com.SYREVIA.entity.Scenery.ImageObject;

import java.util.ArrayList;

public class GetSceneryImageResBody {
   private ArrayList<ImageObject> imageList;

   
	public ArrayList<ImageObject> getImageList() {
		return imageList;
	}

	public void setImageList(ArrayList<ImageObject> imageList) {
		this.imageList = imageList;
	}
   
   
}
