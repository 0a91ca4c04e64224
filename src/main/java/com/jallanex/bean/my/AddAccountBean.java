package com.jallanex.bean.my;

import java.io.Serializable;

/**
 * Reply of smscode, setfundaccount and setpaypasswd. Nothing in it is read; it is handed back to the
 * caller as the "addAccountBean" extra, hence Serializable.
 */
public class AddAccountBean implements Serializable {
}
