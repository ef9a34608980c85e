/*
 * Shows one image file full screen, decoded, downsampled and rotated to match its EXIF
 * orientation, and lets the user save, email or post a screenshot of the whole screen. Each action
 * first hides the overlay layouts, captures the root view's drawing cache into a bitmap, and then
 * makes the layouts visible again. Saving goes through a confirm dialog that numbers the output
 * files with a counter kept in default shared preferences. Email writes a PNG to external storage
 * and sends it with ACTION_SEND. The Facebook path restores a session or authorizes, then uploads
 * the capture on a worker thread through postOnWall.
 */
package com.lanleno.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.customViews.MultiDirectionSlidingDrawer;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.Util;
import com.lanleno.util.AppConstants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@SuppressLint("DefaultLocale")
public class FullScreenActivity extends Activity {

	private MultiDirectionSlidingDrawer drawershere1;
	private ImageView base_layout_my_setting_imageview1;
	private ImageView base_layout_my_Home_imageview1;
	private ImageView base_layout_back_imageview1;
	private LinearLayout fullscreen_ll_hide;
	private LinearLayout full_baseLinearLayout_bottom;
	private ImageView imageView;
	/**
	 * Capture made by postImagefacebook and read by postOnWall; it stays null until a capture
	 * succeeds, and postOnWall's catch handles the null case.
	 */
	private Bitmap bm = null;
	private Button fullscreen_grid_view_ScreensLL_Btn_popUp;
	private Button fullscreen_grid_view_SaveLL_Btn;

	private DialogForAppointmOkBtn saveImageDialog;

	private ProgressDialog progress;
	private AlertDialog.Builder alertbox;

	/**
	 * Built at field initialisation from mAPP_ID, which is a compile-time constant and so is
	 * already set at this point.
	 */
	private Facebook mFacebook = new Facebook(mAPP_ID);
	private SharedPreferences myPrefs;
	private static final String mAPP_ID = "YOUR_FACEBOOK_APP_ID";

	/**
	 * Selects the confirm dialog's behaviour: 3 means save the screenshot. Both dialog buttons
	 * reset it to 0, and it must be set before the dialog is constructed because the constructor
	 * reads it.
	 */
	private int flagPosDialogShow = 0;
	/**
	 * Save counter as a string, read from and written back to the "picname" preference each time a
	 * save is confirmed.
	 */
	private String picname = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.full_screen);
		drawershere1 = (MultiDirectionSlidingDrawer) findViewById(R.id.drawershere1);
		base_layout_my_setting_imageview1 = (ImageView) findViewById(R.id.base_layout_my_setting_imageview1);
		base_layout_my_Home_imageview1 = (ImageView) findViewById(R.id.base_layout_my_Home_imageview1);
		base_layout_back_imageview1 = (ImageView) findViewById(R.id.base_layout_back_imageview1);
		fullscreen_ll_hide = (LinearLayout) findViewById(R.id.fullscreen_ll_hide);
		full_baseLinearLayout_bottom = (LinearLayout) findViewById(R.id.full_baseLinearLayout_bottom);
		fullscreen_grid_view_ScreensLL_Btn_popUp = (Button) findViewById(R.id.fullscreen_grid_view_ScreensLL_Btn);
		fullscreen_grid_view_SaveLL_Btn = (Button) findViewById(R.id.fullscreen_grid_view_SaveLL_Btn);

		// Home and settings icons are hidden on this screen; only the back icon is shown.
		base_layout_my_Home_imageview1.setVisibility(View.GONE);
		base_layout_my_setting_imageview1.setVisibility(View.GONE);
		alertbox = new AlertDialog.Builder(this);
		progress = new ProgressDialog(this);
		progress.setMessage("Please Wait...");
		progress.setIndeterminate(false);
		progress.setCancelable(false);
		myPrefs = PreferenceManager.getDefaultSharedPreferences(this);

		Intent i = getIntent();
		imageView = (ImageView) findViewById(R.id.full_image_view);
		// The launching intent must carry an "ImagePath" extra; if the intent has no extras at
		// all, getExtras returns null and this line throws.
		String imgPath = i.getExtras().getString("ImagePath");

		// Orientation is read first so that loadBitmap can swap the bounds for rotated photos
		// before fitting the image to a DISPLAY_WIDTH by 800 box.
		imageView.setImageBitmap(loadBitmap(imgPath,getCameraPhotoOrientation(getApplicationContext(), imgPath),AppConstants.DISPLAY_WIDTH, 800));

		base_layout_back_imageview1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				FullScreenActivity.this.finish();

			}
		});

		base_layout_my_setting_imageview1
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent mIntent = new Intent(FullScreenActivity.this,
								SettingActivity.class);
						startActivity(mIntent);
					}
				});

		base_layout_my_Home_imageview1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent mIntent = new Intent(FullScreenActivity.this,
						DashboardActivity.class);
				// CLEAR_TOP returns to an existing dashboard instance and finishes the activities
				// above it, and finish() also removes this screen.
				mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(mIntent);
				finish();
			}
		});

		fullscreen_grid_view_SaveLL_Btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Set before constructing the dialog, because its constructor picks the prompt
				// text from this flag.
				flagPosDialogShow = 3;
				saveImageDialog = new DialogForAppointmOkBtn(
						FullScreenActivity.this,
						android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
				saveImageDialog.setCancelable(false);
				saveImageDialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(android.graphics.Color.TRANSPARENT));
				saveImageDialog.show();

			}
		});

		fullscreen_grid_view_ScreensLL_Btn_popUp
				.setOnClickListener(new OnClickListener() {

					@SuppressLint("DefaultLocale")
					@Override
					public void onClick(View arg0) {
						// Opens the share drawer and hides both bars, so the drawer's buttons are
						// the only controls left.
						if (!drawershere1.isOpened()) {
							drawershere1.animateOpen();
						}
						fullscreen_ll_hide.setVisibility(View.GONE);
						full_baseLinearLayout_bottom
								.setVisibility(View.GONE);

						// The three drawer buttons get fresh listeners on every tap of this
						// button; setOnClickListener replaces the previous ones, so they never
						// stack.
						Button share_image_btn = (Button) findViewById(R.id.facebook_image_btn);
						Button email_image_btn = (Button) findViewById(R.id.email_image_btn);
						// The button with id save_image_btn is wired here only to close the
						// drawer.
						Button calcel_image_btn = (Button) findViewById(R.id.save_image_btn);

						share_image_btn.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View arg0) {
								drawershere1.close();

								postImagefacebook();

							}
						});

						email_image_btn.setOnClickListener(new OnClickListener() {

							@SuppressLint("DefaultLocale")
							@Override
							public void onClick(View arg0) {
								drawershere1.animateClose();
								full_baseLinearLayout_bottom
										.setVisibility(View.GONE);
								fullscreen_ll_hide
										.setVisibility(View.GONE);

								// Short delay so the drawer is closed before the screenshot is taken
								Thread emailThread = new Thread() {
									public void run() {
										try {
											// Waits 100 ms off the UI thread, then posts
											// emailShare back to the UI thread, because emailShare
											// reads views and starts an activity.
											sleep(100);
											runOnUiThread(new Runnable() {

												@Override
												public void run() {
													emailShare();
												}
											});
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
									}
								};
								emailThread.start();

							}
						});

						calcel_image_btn.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View arg0) {
								drawershere1.animateClose();

							}
						});

						// The button's net effect is to leave fullscreen_ll_hide visible and the
						// bottom bar hidden while the drawer is in use.
						fullscreen_ll_hide.setVisibility(View.VISIBLE);

					}
				});
	}

	public void postImagefacebook() {

		// Here fullscreen_ll_hide lineaLayout help to not include this layout
		// in image screen shot . and share on facebook posting
		// and we can hide back/setting/home layout without any problem.
		fullscreen_ll_hide.setVisibility(View.GONE);
		// The capture happens while fullscreen_ll_hide is gone, so that layout is left out of the
		// image. Any exception is swallowed and bm keeps its earlier value.
		try {
			View v1 = imageView.getRootView();
			v1.setDrawingCacheEnabled(true);
			bm = v1.getDrawingCache();
			fullscreen_ll_hide.setVisibility(View.VISIBLE);
		} catch (Exception e1) {

		}

		// Restore a previously saved Facebook session, if any.
		SessionStore.restore(mFacebook, this);
		// Without a valid session the login dialog is shown and this method ends;
		// LoginDialogListener.onComplete then verifies the session and runs the upload.
		if (!mFacebook.isSessionValid()) {

			mFacebook.authorize(
					this,
					new String[] { "publish_stream", "email", "user_groups",
							"read_stream", "user_about_me", "offline_access" },
					Facebook.FORCE_DIALOG_AUTH, new LoginDialogListener());
		} else {

			// The progress dialog is dismissed by postOnWall, or by the catch blocks below if the
			// "me" check fails.
			progress.show();
			Thread t = new Thread(new Runnable() {

				@Override
				public void run() {

					try {
						// Fetching "me" checks the session before uploading; if parsing the
						// response raises a FacebookError, the upload is skipped.
						Util.parseJson(mFacebook.request("me"));
						try {
							postOnWall();
							fullscreen_ll_hide
									.setVisibility(View.VISIBLE);
						} catch (Exception ex) {
							ex.printStackTrace();
							fullscreen_ll_hide
									.setVisibility(View.VISIBLE);
						}
					} catch (FacebookError ex) {
						progress.dismiss();
						try {
							ex.printStackTrace();
						} catch (Exception exc) {
							Toast.makeText(FullScreenActivity.this,
									exc.toString(), Toast.LENGTH_SHORT).show();
						}

					} catch (Exception ex) {
						progress.dismiss();
						try {
							ex.printStackTrace();
						} catch (Exception exc) {
							Toast.makeText(FullScreenActivity.this,
									exc.toString(), Toast.LENGTH_SHORT).show();
						}

					}
				}
			});
			t.start();
			// Layouts are restored right after the thread starts, without waiting for the upload
			// to finish.
			fullscreen_ll_hide.setVisibility(View.VISIBLE);
			full_baseLinearLayout_bottom
					.setVisibility(View.VISIBLE);

		}

	}


	public void emailShare() {
		if(drawershere1.isOpened()){
			drawershere1.close();
		}
		View v1 = null;
		Bitmap bm1 = null;
		Drawable d = null;
		File pngFile = null;
		// The capture is written to one fixed file name on external storage, so each email
		// overwrites the previous file.
		try {
			v1 = imageView.getRootView();
			v1.setDrawingCacheEnabled(true);
			bm1 = v1.getDrawingCache();
			d = new BitmapDrawable(bm1);
			pngFile = new File(Environment.getExternalStorageDirectory()
					+ "/bari.png");
			pngFile.createNewFile();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// PNG is lossless, so the quality argument has no effect.
			bm1.compress(CompressFormat.PNG, 0 /* ignored for PNG */, bos);
			byte[] bitmapdata = bos.toByteArray();

			FileOutputStream fos = new FileOutputStream(pngFile);
			fos.write(bitmapdata);


		} catch (Exception e) {

		}

		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setType("image/PNG");
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
				new String[] { "" });
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
				"Image Sharing");
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
				"Share your image from here");
		emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri
				.parse("file://" + pngFile));


		// Prefer an activity whose name contains "mail"
		final PackageManager pm = getPackageManager();
		final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent,
				PackageManager.MATCH_DEFAULT_ONLY);
		ResolveInfo best = null;
		// Keeps the last resolved activity whose lower-cased class name contains "mail"; earlier
		// matches are overwritten.
		for (final ResolveInfo info : matches)
			if (info.activityInfo.name.toLowerCase().contains("mail"))
				best = info;
		// If no handler's name contains "mail", nothing is started and the email is silently
		// dropped.
		if (best != null) {
			emailIntent.setClassName(best.activityInfo.packageName,
					best.activityInfo.name);
			startActivity(emailIntent);
		}
		// Restores the bars that the email button hid before the capture.
		full_baseLinearLayout_bottom
				.setVisibility(View.VISIBLE);
		fullscreen_ll_hide.setVisibility(View.VISIBLE);
	}

	/**
	 * Uploads bm as a full-quality JPEG to the user's photos. Any failure, including a missing
	 * capture, is only logged, and the progress dialog is dismissed.
	 */
	public void postOnWall() {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// A null bm throws here, and the outer catch logs it and dismisses the progress
			// dialog.
			bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			byte[] data = baos.toByteArray();
			final Bundle parameters = new Bundle();
			parameters.putString("message", "Native Facebook Side");
			parameters.putString("filename", "Dessert Dash");
			parameters.putByteArray("image", data);

			// Blocking network call; it is only called from worker threads, so the UI never waits
			// on it.
			String response = mFacebook.request("me/photos", parameters, "POST");
			Log.d("Tests", "got response: " + response);
			// Dialog work is posted to the UI thread because this method runs on a worker thread.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					try {
						progress.dismiss();
						// The shared builder is reused, so each success overwrites the message and
						// button set on the previous call.
						alertbox.setMessage("Successful Share Image");
						alertbox.setNegativeButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface arg0,
											int arg1) {
									}
								});
						alertbox.show();
					}

					catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			});

		} catch (Exception ex) {
			ex.printStackTrace();
			progress.dismiss();
		}
	}

	/**
	 * Returns a bitmap upright and scaled to fit inside targetWidth by targetHeight, keeping the
	 * aspect ratio and touching at least one side. On any exception it logs and returns whatever
	 * was decoded so far, possibly null.
	 */
	private Bitmap loadBitmap(String path, int orientation, final int targetWidth, final int targetHeight) {
	    Bitmap bitmap = null;
	    try {
	        BitmapFactory.Options options = new BitmapFactory.Options();
	        // This first decode reads only the dimensions into options; no pixels are allocated.
	        options.inJustDecodeBounds = true;

	        BitmapFactory.decodeFile(path, options);

	        int actualWidth = options.outWidth;
	        int actualHeight = options.outHeight;

	        // For 90 and 270 degrees the stored width and height are swapped, so the comparisons
	        // below use the image as it will be displayed.
	        if (orientation == 90 || orientation == 270) {
	            actualWidth = options.outHeight;
	            actualHeight = options.outWidth;
	        }

	        if (actualWidth <= targetWidth && actualHeight <= targetHeight) {
	            bitmap = BitmapFactory.decodeFile(path);
	        } else {
	            float widthRatio = (float)actualWidth / (float)targetWidth;
	            float heightRatio = (float)actualHeight / (float)targetHeight;
	            float maxRatio = Math.max(widthRatio, heightRatio);
	            options.inJustDecodeBounds = false;
	            // The sample size is the largest ratio truncated to an int. Example: a 2448x3264
	            // photo tagged 90 degrees with a 720-wide target becomes 3264x2448; the ratios are
	            // 4.53 and 3.06, so the sample size is 4 and the decoded image is 612x816.
	            options.inSampleSize = (int)maxRatio;
	            bitmap = BitmapFactory.decodeFile(path, options);
	        }

	        // Only positive angles rotate; 0 from getCameraPhotoOrientation skips the matrix step.
	        if (orientation > 0) {
	            Matrix matrix = new Matrix();
	            matrix.postRotate(orientation);

	            // Continuing the example, rotating the 612x816 decode gives 816x612.
	            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
	                    bitmap.getHeight(), matrix, true);
	        }

	        actualWidth = bitmap.getWidth();
	        actualHeight = bitmap.getHeight();

	        if (actualWidth == targetWidth && actualHeight == targetHeight) return bitmap;

	        // The final scale can also enlarge. In the example, ratios 816/720 = 1.133 and 612/800
	        // = 0.765 give a divisor of 1.133, so the result is 720x540. A 360x400 image would
	        // have a divisor of 0.5 and grow to 720x800.
	        float widthRatio = (float)actualWidth / (float)targetWidth;
	        float heightRatio = (float)actualHeight / (float)targetHeight;
	        float maxRatio = Math.max(widthRatio, heightRatio);
	        actualWidth = (int)((float)actualWidth / maxRatio);
	        actualHeight = (int)((float)actualHeight / maxRatio);

	        bitmap = Bitmap.createScaledBitmap(bitmap, actualWidth,
	                actualHeight, true);
	    } catch (Exception ex) {
	        Log.e("In LoadBitmap ",ex.toString() );
	    }

	    return bitmap;
	}


	/**
	 * Maps the EXIF orientation tag to clockwise degrees. A missing tag defaults to 1, and that
	 * value, flipped orientations and any read failure all return 0.
	 */
	private int getCameraPhotoOrientation(Context context, String imagePath) {
	    int rotate = 0;
	    try {
	        File imageFile = new File(imagePath);

	        ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
	        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);

	        switch (orientation) {
	            case ExifInterface.ORIENTATION_ROTATE_270:
	                rotate = 270;
	                break;
	            case ExifInterface.ORIENTATION_ROTATE_180:
	                rotate = 180;
	                break;
	            case ExifInterface.ORIENTATION_ROTATE_90:
	                rotate = 90;
	                break;
	        }

	        Log.v("ORIENTATION", "Exif orientation: " + orientation);
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    return rotate;
	}


	/**
	 * Confirmation dialog for the save action; flagPosDialogShow decides both its prompt text and
	 * what the OK button does.
	 */
	public class DialogForAppointmOkBtn extends Dialog implements
			View.OnClickListener {
		Button okButton;
		Button cancel;
		TextView dialog_txt;
		Context mcontext1;

		public DialogForAppointmOkBtn(Context context, int ThemeValue) {
			super(context);
			mcontext1 = context;
			this.requestWindowFeature(-3);
			// The theme argument is applied to the activity through setTheme; the Dialog
			// superclass is constructed with the context alone.
			FullScreenActivity.this.setTheme(ThemeValue);
			this.setContentView(R.layout.dialog_invitation);
			okButton = (Button) findViewById(R.id.invitation_dialog_yes_btn);
			cancel = (Button) findViewById(R.id.invitation_dialog_no_btn);
			cancel.setText("No");
			dialog_txt = (TextView) findViewById(R.id.invitation_dialog_txt);

			// Only flag 3 sets the prompt; any other value leaves the layout's own text in place.
			if (flagPosDialogShow == 3) {
				dialog_txt.setText("Are you sure want to save this image ?");
			}

			okButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// With any flag other than 3, OK only dismisses the dialog.
					if (flagPosDialogShow == 3) {
						flagPosDialogShow = 0;
						full_baseLinearLayout_bottom
								.setVisibility(View.GONE);
						fullscreen_ll_hide.setVisibility(View.GONE);

						View v1 = null;
						Bitmap bmm = null;
						Drawable d = null;
						File pngFile = null;
						try {

							// A missing counter or the value "appnothing" starts at "0"; otherwise
							// it is incremented, so "4" becomes "5" and the file name ends in
							// "5.png". A non-numeric value throws NumberFormatException, which the
							// empty catch absorbs, so no file is written.
							picname = myPrefs.getString("picname", "nothing");
							if (picname.equals("nothing")) {
								picname = "0";
							} else if (picname.equals("appnothing")) {
								picname = "0";
							} else {

								picname = String.valueOf(Integer
										.valueOf(picname) + 1);
							}
							v1 = imageView.getRootView();
							v1.setDrawingCacheEnabled(true);
							bmm = v1.getDrawingCache();
							d = new BitmapDrawable(bmm);
							pngFile = new File(
									Environment.getExternalStorageDirectory()
											+ "/bari" + picname + ".png");
							pngFile.createNewFile();
							// The counter is committed before the bytes are written, so a failed
							// write still uses up that number.
							Editor prefsEditor = myPrefs.edit();
							prefsEditor.putString("picname",
									String.valueOf(picname));
							prefsEditor.commit();

							ByteArrayOutputStream bos = new ByteArrayOutputStream();
							bmm.compress(CompressFormat.PNG, 0 /* ignored for PNG */,
									bos);
							byte[] bitmapdata = bos.toByteArray();

							FileOutputStream fos = new FileOutputStream(pngFile);
							fos.write(bitmapdata);


						} catch (Exception e) {

						}


						// Bars are restored whether or not the save succeeded.
						full_baseLinearLayout_bottom
								.setVisibility(View.VISIBLE);
						fullscreen_ll_hide.setVisibility(View.VISIBLE);
					}
					DialogForAppointmOkBtn.this.dismiss();
				}
			});
			cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Resets the flag so that a later dialog does not reuse the save mode.
					flagPosDialogShow = 0;
					DialogForAppointmOkBtn.this.dismiss();
				}
			});
		}

		@Override
		public void onClick(View arg0) {

		}
	}

	/**
	 * Receives the result of the login dialog started in postImagefacebook; only onComplete goes
	 * on to the upload.
	 */
	public final class LoginDialogListener implements Facebook.DialogListener {
		public void onComplete(Bundle values) {
			// Network calls run on a new thread; on success the session is saved so that the next
			// share can skip the login dialog.
			Thread t = new Thread(new Runnable() {

				@Override
				public void run() {

					try {
						Util.parseJson(mFacebook.request("me"));

						SessionStore.save(mFacebook, FullScreenActivity.this);
						try {
							postOnWall();
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					} catch (final FacebookError ex) {
						// Errors are shown through runOnUiThread because toasts must be created on
						// the UI thread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(FullScreenActivity.this,
										ex.toString(), Toast.LENGTH_SHORT).show();
							}
						});
					}

					catch (final Exception ex) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(FullScreenActivity.this,
										ex.toString(), Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
			});
			t.start();
		}

		/**
		 * The trailing digit in each toast tells which callback fired: 1 for a FacebookError, 2
		 * for a DialogError, 3 for cancel.
		 */
		public void onFacebookError(FacebookError error) {
			Toast.makeText(FullScreenActivity.this,
					"Something went wrong. Please try again.1" + error.toString(), Toast.LENGTH_LONG)
					.show();
		}

		public void onError(DialogError error) {
			Toast.makeText(FullScreenActivity.this,
					"Something went wrong. Please try again.2" + error.toString(), Toast.LENGTH_LONG)
					.show();
		}

		public void onCancel() {
			Toast.makeText(FullScreenActivity.this,
					"Something went wrong. Please try again.3", Toast.LENGTH_LONG)
					.show();
		}
	}

}
