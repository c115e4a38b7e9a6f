/*
 * Checks whether a package is installed by trying to create a context for it; a missing package
 * throws NameNotFoundException, which is caught and turned into false.
 */
package com.velbelix.ui.go.locker.theme;

import android.content.Context;
import android.content.pm.PackageManager;

public class Functions {
	Context	context;
	public Functions(Context con){
		this.context = con;
	}
	boolean isExistSkin(String packageName){
        try{
               this. context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
                return true;
        }
         catch (PackageManager.NameNotFoundException e){
        }
        return false;
  }
}
