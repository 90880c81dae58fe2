/*
 * Wraps Google Play Games sign-in, achievements and leaderboards behind one shared instance. A
 * successful connection fills three client fields, sign-out clears them, and every feature call
 * checks them before doing any work. When a show or unlock call finds no signed-in user, it
 * records the request in unlock_ids and starts interactive sign-in. onActivityResult then connects
 * and replays that request. A persisted "UserCancelSignIn" flag stops silent sign-in, and sign-in
 * prompts from unlockAchivement, once the user cancels. The host activity must forward onResume
 * and onActivityResult for this to work.
 */
package com.galravo.util;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.galravo.cookieblast.PikachuActivity;
import com.galravo.cookieblast.R;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import game.grid.Settings;

import java.util.ArrayList;

public class MyGamePlayServices {

	private static final String TAG = "GamePlayServices";
	/**
	 * Request code that onActivityResult matches to recognise the sign-in result.
	 */
	private static final int RC_SIGN_IN = 9001;
	/**
	 * Used for the board screens; onActivityResult ignores any request code other than RC_SIGN_IN.
	 */
	private static final int RC_UNUSED = 5001;

	/**
	 * Set only by onConnected and cleared by onDisconnected. Each feature method null-checks
	 * these, so calls made before a connection do nothing.
	 */
	private AchievementsClient mAchievementsClient;
	private LeaderboardsClient mLeaderboardsClient;
	private PlayersClient mPlayersClient;
	private static MyGamePlayServices instance;


	/**
	 * Gates some debug logs only; several Log.d calls below run regardless.
	 */
	private final boolean IS_TEST = true;
	/**
	 * Holds the persisted "UserCancelSignIn" flag; every write below is followed by save().
	 */
	Settings prefs = new Settings();
	/**
	 * Set on the first onResume attempt and never reset in this class, so silent sign-in is tried
	 * at most once per instance.
	 */
	private boolean isSigning = false;


	//request waiting for sign in: a board marker (plus leaderboard id) or achievement ids to unlock
	private ArrayList<String> unlock_ids = null;

	public MyGamePlayServices() {
		super();
	}

	/**
	 * Created on first call. Every caller shares this object, including its pending request and
	 * client fields.
	 */
	public static MyGamePlayServices getInstance() {
		if (instance == null)
			instance = new MyGamePlayServices();
		return instance;
	}

	public void init(Activity activity) {

	}

	/**
	 * Treats the user as signed in when GoogleSignIn.a(activity) is non-null. This does not depend
	 * on the client fields, so callers still null-check them afterwards.
	 */
	private boolean isSignedIn(Activity activity) {
		return GoogleSignIn.a(activity) != null;
	}

	/**
	 * Builds the client fields from the account, then sets up popups. The cast below throws
	 * ClassCastException for any activity that is not a PikachuActivity.
	 */
	private void onConnected(Activity activity, GoogleSignInAccount googleSignInAccount) {
		mAchievementsClient = Games.a(activity, googleSignInAccount);
		mLeaderboardsClient = Games.c(activity, googleSignInAccount);
		mPlayersClient = Games.d(activity, googleSignInAccount);

		// The outcome is only logged; connection state does not depend on it.
		mPlayersClient.i().a(new OnCompleteListener<Player>() {
			@Override
			public void onComplete(Task<Player> task) {
				if (task.d()) {
					if (IS_TEST) {
						Log.d(TAG, "onConnected(): success");
					}
				} else {
					if (IS_TEST) {
						Log.d(TAG, "onConnected(): fail");
					}
				}
			}
		});

		GamesClient gamesClient = Games.b(activity, googleSignInAccount);
		// 49 = Gravity.TOP | Gravity.CENTER_HORIZONTAL
		gamesClient.a(49);

		//popups are shown over the libGDX view
		AndroidGraphics libgdx=((AndroidGraphics)((PikachuActivity)activity).getGraphics());
		gamesClient.a(libgdx.getView());
	}

	/**
	 * After this, submitScore and incrementAchivement silently do nothing.
	 */
	private void onDisconnected() {
		mAchievementsClient = null;
		mLeaderboardsClient = null;
		mPlayersClient = null;
		
	}

	// SIGN-IN
	//---------------------------------------------------------
	private void signInSilently(final Activity activity) {

    	//return if user cancel signIn
    	if (prefs.getFlag("UserCancelSignIn")) return;


		if (IS_TEST) {
			Log.d(TAG, "signInSilently()");
		}

		GoogleSignInOptions signInOption = GoogleSignInOptions.g;

		GoogleSignInAccount account = GoogleSignIn.a(activity);

		// If the stored account already passes the check, it connects at once. Otherwise
		// onConnected runs only in the listener branch logged as success.
		if (GoogleSignIn.a(account, signInOption.ac())) {

			if (IS_TEST) {
				Log.d(TAG, "signInSilently(): success 1");
			}

			onConnected(activity, account);

		} else {
			GoogleSignInClient signInClient = GoogleSignIn.a(activity, signInOption);

			signInClient.k().a(activity, new OnCompleteListener<GoogleSignInAccount>() {
				@Override
				public void onComplete(Task<GoogleSignInAccount> task) {
					if (task.d()) {
						if (IS_TEST) {
							Log.d(TAG, "signInSilently(): success");
						}

						onConnected(activity, task.b());

					} else {
						if (IS_TEST) {
							Log.d(TAG, "signInSilently(): fail");
						}
					}
				}
			});
		}
	}


	//SIGN-OUT
	//---------------------------------------------------------

	private void signOut(final Activity activity) {

		// The clients are cleared only in the success branch of the sign-out task, so on failure
		// they stay set.
		if (!isSignedIn(activity)) {
			return;
		}

		GoogleSignInClient signInClient = GoogleSignIn.a(activity,
				GoogleSignInOptions.g);

		signInClient.j().a(activity, new OnCompleteListener<Void>() {

			@Override
			public void onComplete(Task<Void> task) {
				if (task.d()) {
					onDisconnected();
				}
			}
		});
	}


	// PLAYER
	//---------------------------------------------------------

	public String getCurrentPlayerId() {
		// Returns null when not connected, or while the id task has not yet succeeded.
		if (mPlayersClient != null) {
			Task<String> task = mPlayersClient.j();
			return task.d() ? task.b() : null;
		}
		return null;
	}	


	// ACHIEVEMENTS
	//---------------------------------------------------------

	public void onShowAchievementsRequested(final Activity activity) {
		// Clears any older pending request so it cannot be replayed after this sign-in.
		unlock_ids=null;

		if (!isSignedIn(activity)) {

			unlock_ids=new ArrayList<String>();
			// This marker as the first element makes onActivityResult reopen the achievements
			// screen.
			unlock_ids.add("achievement_board");
			startSignInIntent(activity);

			return;
		}

		if (mAchievementsClient != null) {

			Task<Intent> task = mAchievementsClient.i();

			task.a(new OnSuccessListener<Intent>() {

				@Override
				public void onSuccess(Intent intent) {

					activity.startActivityForResult(intent, RC_UNUSED);
				}
			});

			task.a(new OnFailureListener() {
				@Override
				public void onFailure(Exception e) {
				}
			});
		}
	}

	/**
	 * Returns false when not connected or when arr is null, and never prompts sign-in. true means
	 * the calls were issued, not that they succeeded. An empty list returns true without making
	 * any calls. Every id receives the same amount.
	 */
	public boolean incrementAchivement(ArrayList<String> arr, int  amount) {

		if (mAchievementsClient == null || arr == null) {
			return false;
		}

		//increase achievement
		for (String achievementId : arr) {
			mAchievementsClient.a(achievementId, amount);
		}

		return true;
	}

	/**
	 * Passed ids must not begin with "achievement_board" or "leader_board". Replay would read
	 * those as markers.
	 */
	public void unlockAchivement(Activity activity, ArrayList<String> arr) {

		unlock_ids = null;

		//return if there is nothing to unlock
		if (arr == null || arr.size() <= 0) {
			return;
		}

		//request login if user not sign in and not cancel sign in
		if (!isSignedIn(activity) && !prefs.getFlag("UserCancelSignIn")) {

			// Keeps a reference to the caller's list rather than a copy.
			unlock_ids = arr;

			//request sign in
			startSignInIntent(activity);
			return;
		}

		// If the user is signed in but the clients are not set yet, for example while silent
		// sign-in is still pending, the unlocks are dropped.
		if (mAchievementsClient != null) {

			for (String achievementId : arr) {
				mAchievementsClient.a(achievementId);
			}
		}
	}


	// LEADERBOARDS
	//---------------------------------------------------------

	public void onShowLeaderboardsRequested(final Activity activity) {
		unlock_ids = null;

		if (!isSignedIn(activity)) {

			unlock_ids=new ArrayList<String>();
			// A marker with no id, so replay takes the size-1 branch and opens all leaderboards.
			unlock_ids.add("leader_board");
			startSignInIntent(activity);

			return;
		}

		if (mLeaderboardsClient != null) {	

			Task<Intent> task = mLeaderboardsClient.i();

			task.a(new OnSuccessListener<Intent>() {

				@Override
				public void onSuccess(Intent intent) {

					activity.startActivityForResult(intent, RC_UNUSED);
				}
			});

			task.a(new OnFailureListener() {

				@Override
				public void onFailure(Exception e) {
				}
			});
		}
	}

	/**
	 * Not signed in, this stores ["leader_board", leaderboardId]. With id "board_x", replay sees
	 * size 2 and calls showLeaderBoard(activity, "board_x").
	 */
	public void showLeaderBoard(final Activity activity, String leaderboardId) {

		unlock_ids = null;

		if (!isSignedIn(activity)) {

			unlock_ids=new ArrayList<String>();
			unlock_ids.add("leader_board");
			unlock_ids.add(leaderboardId);

			startSignInIntent(activity);

			return;
		}

		if (mLeaderboardsClient != null) {

			Task<Intent> intentTask = mLeaderboardsClient.a(leaderboardId);

			intentTask.a(new OnSuccessListener<Intent>() {
				@Override
				public void onSuccess(Intent intent) {
					activity.startActivityForResult(intent, RC_UNUSED);
				}
			});
		}
	}

	/**
	 * Never prompts sign-in; scores sent while not connected are lost.
	 */
	public void submitScore(String leaderboardId, int score) {

		if (mLeaderboardsClient != null) {
			mLeaderboardsClient.a(leaderboardId, score);
		}
	}



	// SIGN-IN-INTENT
	//---------------------------------------------------------

	public void startSignInIntent(final Activity activity) {
		Log.d(TAG, "showSignInUI UI");
		//reset user choice
		prefs.putFlag("UserCancelSignIn", false);
		prefs.save();

		GoogleSignInClient signInClient = GoogleSignIn.a(activity,	GoogleSignInOptions.g);

		Intent intent = signInClient.i();
		// The result returns through onActivityResult with RC_SIGN_IN.
		activity.startActivityForResult(intent, RC_SIGN_IN);
	}



	/**
	 * Handles three outcomes: success connects and replays, cancel sets the flag, and any other
	 * error shows a dialog.
	 */
	public void onActivityResult(final Activity activity, int requestCode, int resultCode, Intent intentData) {
		if (requestCode == RC_SIGN_IN) {
			Log.d(TAG, "onActivityResult");

			GoogleSignInResult result = com.google.android.gms.auth.a.a_2.j.a(intentData);

			if (result.c()) {
				Log.d(TAG, "onActivityResult: sign in success");
				// The signed in account is stored in the result.
				prefs.putFlag("UserCancelSignIn", false);
				prefs.save();
				// Connects before the replay, because the replayed methods need the client fields.
				onConnected(activity,result.a());

				//resume the request that was waiting for sign in
				if (unlock_ids != null) {

					if (unlock_ids.size()>0){
						if (unlock_ids.get(0).equals("achievement_board")) {
							// Each replayed method resets unlock_ids to null itself, and now
							// passes the sign-in check, so it does not store the request again.
							this.onShowAchievementsRequested(activity);
						}else if (unlock_ids.get(0).equals("leader_board")) {

							if (unlock_ids.size()>1){							
								this.showLeaderBoard(activity,unlock_ids.get(1));
							}else{
								this.onShowLeaderboardsRequested(activity);
							}
						}else{
							this.unlockAchivement(activity, unlock_ids);
						}
					}


					// Cleared after replay so that one sign-in replays at most one request.
					unlock_ids = null;
				}
			} else if (result.getStatus().Zb() == Status.e.Zb()) {

				// The flag silences onResume and unlockAchivement. The show methods do not check
				// it and still prompt, and startSignInIntent resets it.
				Log.d(TAG, "onActivityResult: sign in cancel");

				//set user cancel sign in
				prefs.putFlag("UserCancelSignIn", true);
				prefs.save();
			} else {

				Log.d(TAG,
						"onActivityResult: sign in error :" + result.getStatus().Zb() + "," + result.getStatus()._b());

				String message = result.getStatus()._b();
				if (message == null || message.isEmpty()) {
					// Falls back to a string resource when the status gives no message.
					message = activity.getString(R.string.signin_other_error);
				}

				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.a(message).a(android.R.string.ok, null);
				builder.c();

			}
		}
	}

	/**
	 * Does nothing after a cancel, or after the first attempt because of isSigning.
	 */
	public void onResume(Activity activity) {

		//do not login if user cancel sign in
		if (prefs.getFlag("UserCancelSignIn"))
			return;

		Log.d(TAG, "onResume signInSilently");
		if (!isSigning) {
			isSigning = true;
			signInSilently(activity);
		}
	}

}
