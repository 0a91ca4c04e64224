package com.jallanex.bean.orders;

import java.io.Serializable;

/**
 * Reply of a product status change (oper prodset); callers read nothing from it.
 */
public class OrderPrivacyBean implements Serializable {
}
