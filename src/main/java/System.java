/*
 * Static helpers for verbose logging under the "CQ2" tag, random UUID strings and vibration
 * through the activity's Vibrator; init and update are empty.
 */
import android.content.Context;
import android.os.Vibrator;
import android.util.Log;

import java.util.UUID;

import org.velritor.lime.GameActivity;

public class System {

	static public void init() {
	}
	
	static public void update() {
	}
	
	static public void printf(String aString) {
		Log.v("CQ2", aString);
	}
	
	static public void printthread(String aString) {
		Log.v("CQ2", "Thread " + Thread.currentThread().getName() + ": " + aString);
	}
	
	static public String getUniqueID()
	{
		return UUID.randomUUID().toString();
	}
	
	static public void vibrate(int pulse, int gap, int duration)
	{
		final Vibrator v = (Vibrator)GameActivity.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
		if(pulse != 0)
		{
			// A pulse of 0 gives no vibration at all; a gap of 100 or more gives one continuous
			// buzz for the full duration.
			if(gap >= 100)
			{
				v.vibrate(duration);
			}
			else
			{
				// Counts the entries after the initial delay, two per pulse-gap cycle, rounded up:
				// duration 500, pulse 50 and gap 50 give 10, so the pattern has 11 slots and ends
				// on a gap.
				int count = (int)Math.ceil((float)duration / (pulse + gap) * 2);
				long[] pattern = new long[count + 1];
				pattern[0] = 33; // Initial delay before the first pulse
				for(int i = 1; i < count + 1; i++)
					// Odd = pulse length, Even = gap length
					pattern[i] = (i & 1) == 0 ? gap : pulse;
				v.vibrate(pattern, -1); // Don't repeat the vibration train
			}
		}
	}
}
