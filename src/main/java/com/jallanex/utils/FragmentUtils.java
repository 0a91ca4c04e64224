/*
 * Wraps support-library fragment transactions and reflective fragment creation. Each transaction
 * method returns without doing anything when the manager or the fragment is null, and otherwise
 * builds one transaction and commits it with commitAllowingStateLoss.
 */
package com.jallanex.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public final class FragmentUtils {
    public static void removeFragment(FragmentManager manager, Fragment fragment){
        if(manager==null||fragment==null) return;
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.remove(fragment);
        // Commit is asynchronous, and allowing state loss means a commit after onSaveInstanceState
        // does not throw, but the change can be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }
    public static void addFragment(FragmentManager manager, int id, Fragment fragment){
        if(manager==null||fragment==null) return;
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(id, fragment);
        transaction.commitAllowingStateLoss();
    }
    public static void addFragmentWithArgs(FragmentManager manager, int id, Fragment fragment, Bundle bundle){
        if(manager==null||fragment==null) return;
        FragmentTransaction transaction = manager.beginTransaction();
        // Arguments are set before the fragment is added, while it is not yet attached. A null
        // bundle leaves it with no arguments.
        fragment.setArguments(bundle);
        transaction.add(id, fragment);
        transaction.commitAllowingStateLoss();
    }

    public static void replaceFragment(FragmentManager manager, int id, Fragment fragment, Bundle bundle){
        if(manager==null||fragment==null) return;
        FragmentTransaction transaction = manager.beginTransaction();
        fragment.setArguments(bundle);
        transaction.replace(id, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * newInstance needs a public no-argument constructor. Any failure is printed and null is
     * returned, so callers must check the result.
     */
    public static Fragment createFragment(Class<Fragment> fragmentClass){
        Fragment fragment = null;
        try {
            fragment = fragmentClass.newInstance();
        }catch (Exception e){
            e.printStackTrace();
        }
        return fragment;
    }
    public static Fragment createFragmentWithArgs(Class<Fragment> fragmentClass, Bundle bundle){
        Fragment fragment = null;
        try {
            fragment = fragmentClass.newInstance();
            if(fragment!=null){
                fragment.setArguments(bundle);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return fragment;
    }

}
