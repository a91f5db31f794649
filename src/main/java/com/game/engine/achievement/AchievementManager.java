package com.game.engine.achievement;

import com.a.a.util.StreamWrapper;
import com.a.a.vector.AccessibleArrayList;
import com.a.a.vector.ColorF;
import com.calsario.AchievementRegistry;
import com.calsario.ProgressToken;
import com.game.engine.GameLoop;
import com.game.engine.Stage;
import com.melbemex.achievements.*;
import com.melbemex.hud.FloatingLabel;
import com.melbemex.implementation.Logger;
import com.melbemex.implementation.resources.AssetManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * Holds all achievements and checks each one when its Trigger fires. Unlocked achievements are
 * kept in unlock order in <base>/achievements.nifty (class names), and each new one is shown once
 * as a FloatingLabel on the stage last passed to flushNotifications.
 */
public final class AchievementManager {
	
	private static final AccessibleArrayList achievements = new AccessibleArrayList();
	private static final AccessibleArrayList unlocked = new AccessibleArrayList();
	// unlocked, notice not shown yet
	private static final AccessibleArrayList pending = new AccessibleArrayList();
	
	private static Stage noticeStage = null;
	
	private static float secondTimer = 0f;
	private static float minuteTimer = 0f;
	// set by onPickup, which runs on the stage's update threads
	private static volatile boolean checkDue = false;
	
	private AchievementManager() {
	}

	/**
	 * Registers every achievement, restores the saved unlocks and checks the ON_PROGRAM_START ones.
	 */
	public static void init() {
		final Achievement[] all = {
			new CleanerAchievement(),
			new CollectBits8Achievement(), new CollectBits64Achievement(),
			new CollectBits256Achievement(), new CollectBits1024Achievement(),
			new OneHourAchievement(), new TwoHoursAchievement(), new FourHoursAchievement(),
			new EightHoursAchievement(), new SixteenHoursAchievement(), new ThirtyTwoHoursAchievement(),
			new SixtyFourHoursAchievement(), new OneHundredTwentyEightHoursAchievement(),
			new KillAchievement(), new MondayAchievement(), Achievements.fov, new PayToWinAchievement(),
			Achievements.philshat, new TenSecondsAchievement(), new TimeTravellerAchievement()
		};
		
		for (int i = 0; i < all.length; i++) {
			achievements.add(all[i]);
			
			if (all[i] instanceof ProgressAchievement)
				AchievementRegistry.addListener((ProgressAchievement) all[i], ((ProgressAchievement) all[i]).getTokens());
		}
		
		// restored unlocks are not announced again
		final ArrayList saved = load();
		for (int i = 0; i < saved.size(); i++)
			for (int j = 0; j < all.length; j++)
				if (all[j].getClass().getName().equals(saved.get(i)) && !unlocked.contains(all[j]))
					unlocked.add(all[j]);
		
		check(Trigger.ON_PROGRAM_START);
	}

	/**
	 * Called once per frame; counts the play time and runs the EVERY_SECOND and EVERY_MINUTE checks.
	 */
	public static void update(float seconds) {
		secondTimer += seconds;
		minuteTimer += seconds;
		
		if (secondTimer >= 1f) {
			// play time is counted in seconds (HoursPlayedAchievement)
			AchievementRegistry.report(ProgressToken.playTime, secondTimer);
			secondTimer = 0f;
			checkDue = true;
		}
		
		// between a pushLevel and the next frame the stack is empty, and the checks read the level
		if (checkDue && GameLoop.getInstance().getCurrentLevel() != null) {
			checkDue = false;
			check(Trigger.EVERY_SECOND);
		}
		
		if (minuteTimer >= 60f) {
			minuteTimer = 0f;
			check(Trigger.EVERY_MINUTE);
		}
		
		// unlocks while the notice stage is shown appear at once; others wait for the next flush
		if (noticeStage != null && noticeStage == GameLoop.getInstance().getCurrentLevel())
			flushNotifications(noticeStage);
	}

	public static void onLevelFinished() {
		check(Trigger.ON_LEVEL_FINISHED);
	}

	/**
	 * A pickup changes the statistics the EVERY_SECOND achievements read, so they are checked on
	 * the next update instead of up to a second later.
	 */
	public static void onPickup() {
		checkDue = true;
	}

	/**
	 * Unlocks a CUSTOM achievement from Achievements; repeated calls do nothing.
	 */
	public static void triggerCustom(Achievement achievement) {
		unlock(achievement);
	}

	/**
	 * @return the unlocked achievements in unlock order; only grows
	 */
	public static AccessibleArrayList getUnlocked() {
		return unlocked;
	}

	/**
	 * Shows the notices of the achievements unlocked since the last flush on the given stage, which
	 * also takes the notices of later unlocks while it is the current level.
	 */
	public static synchronized void flushNotifications(Stage stage) {
		noticeStage = stage;
		
		if (pending.isEmpty())
			return;
		
		String text = ((Achievement) pending.get(0)).getName();
		for (int i = 1; i < pending.size(); i++)
			text += "\n" + ((Achievement) pending.get(i)).getName();
		
		stage.addEntity(new FloatingLabel(text, 2f, ColorF.YELLOW));
		pending.clear();
	}

	private static void check(Trigger trigger) {
		for (int i = 0; i < achievements.size(); i++) {
			final Achievement a = (Achievement) achievements.get(i);
			
			if (a.getTrigger() == trigger && !unlocked.contains(a) && a.checkCondition())
				unlock(a);
		}
	}

	private static synchronized void unlock(Achievement achievement) {
		if (unlocked.contains(achievement))
			return;
		
		unlocked.add(achievement);
		pending.add(achievement);
		
		Logger.info("achievement unlocked: " + achievement.getName());
		save();
	}

	private static File getFile() {
		return new File(AssetManager.getBaseDirectory(), "achievements.nifty");
	}

	/**
	 * @return the saved class names in unlock order; empty if the file is missing or unreadable
	 */
	private static ArrayList load() {
		final File file = getFile();
		
		if (file.exists()) {
			try {
				final ObjectInputStream in = new ObjectInputStream(StreamWrapper.wrapInput(new FileInputStream(file)));
				final ArrayList saved = (ArrayList) in.readObject();
				in.close();
				
				return saved;
			} catch (Exception e) {
				Logger.error("could not read achievements");
				Logger.error(e);
			}
		}
		
		return new ArrayList();
	}

	private static void save() {
		final ArrayList names = new ArrayList();
		for (int i = 0; i < unlocked.size(); i++)
			names.add(unlocked.get(i).getClass().getName());
		
		try {
			final ObjectOutputStream out = new ObjectOutputStream(StreamWrapper.wrapOutput(new FileOutputStream(getFile())));
			out.writeObject(names);
			out.flush();
			out.close();
		} catch (Exception e) {
			Logger.error("could not write achievements");
			Logger.error(e);
		}
	}
}
