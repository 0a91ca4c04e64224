package com.jallanex.ui.fragment;

/**
 * Declares a package-private class with no fields, methods or behaviour.
 */
class EmptyStub {
}
