// Stand-in for the app's image compression module (com.example.lubanlibrary): compression results,
// delivered on the main thread.
package com.example.lubanlibrary;

import java.io.File;

public interface OnCompressListener {
	void onStart();

	void onSuccess(File file);

	void onError(Throwable e);
}
