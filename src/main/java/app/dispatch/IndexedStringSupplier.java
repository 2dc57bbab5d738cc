package app.dispatch;

import com.brivono.track.find.gps.config.ConfigStrings;
import com.brivono.track.find.gps.config.RemoteConfig;

import constants.ConstantKeys;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import ads.nativead.LanguagePicker;

import alert.widget.SplashActivity;
import app.splash.SplashScreenContent;

import app.compose.align.AlignedColumnPolicy;

/**
 * Wraps one fixed index and, on each invoke, returns the value chosen for that index, so several
 * instances can stand in as no-argument suppliers of different values. The declared result is
 * Object, so callers must cast to what their index yields: a CoroutineScope for 7, a
 * SplashScreenContent for 15, Unit for 16 and 17, the LanguagePicker object for 18, and for the
 * rest whatever AlignedColumnPolicy.decrypt or RemoteConfig.parseValue returns.
 */
public final class IndexedStringSupplier implements Function0<Object> {
	/**
	 * Set once in the constructor and never changed, so a given instance takes the same branch on
	 * every invoke.
	 */
	public final int index;

	/**
	 * Any int is accepted; no range check happens here, because invoke routes every value outside
	 * the listed cases to its default branch.
	 */
	public IndexedStringSupplier(final int index) {
		this.index = index;
	}

	@Override
	public final Object invoke() {
		// Every case returns directly, so no branch falls through into the next one.
		switch (this.index) {
			case 0:
				// Uses the decrypt form that takes an int, a key string, an input string and a
				// label. Cases 9 to 14 use the same form.
				return AlignedColumnPolicy.decrypt(2131663932, "77id89f9pa4jfds939455f7sf8i98f7s", "X5ipC4LUTUKv2HKwH4Os3G+7v8zlfhDUU5rY+lpCQBs=", "decrypt(...)");
			case 1:
				// Nothing is cached here: each call reads the current string from ConfigStrings
				// and parses it through RemoteConfig. Two invokes can therefore return different
				// results if that configuration changes between them.
				final RemoteConfig remoteConfig = RemoteConfig.INSTANCE;
				final String s = ConfigStrings.INSTANCE.getSecondValue();
				return remoteConfig.parseValue(s);
			case 2:
				// Uses the other decrypt form, which takes a single char string plus the shared
				// ConstantKeys object. Every string case below, including the default, uses this
				// form except 9 to 14.
				return AlignedColumnPolicy.decrypt("\uffde\uffe4\ufff0\uffa0\uffa2\uffca\uffed\uffe7\uffde\ufff7\ufffa\uffe6\uffe5\uffee\uffee\ufff0\ufffd\uffe6\uffa0\uffed\uffae\uffdd\ufffe\uff96\ufff0\uffbc\uffdf\uffdf\uffc6\uffda\uffa2\uffa7\ufff5\ufff7\ufff7\uffba\uffcc\uffc2\ufffc\uffb2\uffc1\uffff\ufffd\uffa1", ConstantKeys.INSTANCE);
			case 3:
				return AlignedColumnPolicy.decrypt("\uffc6\uffa3\uffe0\uff96\uffa1\uffa1\ufffe\uffdb\uffc3\uffbd\uffc9\uffc8\uff9e\uffe6\uffcc\ufff1\uffaa\uffe3\uff93\uffcd\uffc4\uffc0\uffa6\uffec", ConstantKeys.INSTANCE);
			case 4:
				return AlignedColumnPolicy.decrypt("\uffd1\uffa4\uffe8\uffbf\uffd5\uffc0\uffae\uffeb\uffb9\uffd8\ufffc\uffff\uffe3\uffbc\uffd9\ufffa\uffde\uffe0\uffe8\uffd0\uffc2\uffc0\uffa6\uffec", ConstantKeys.INSTANCE);
			case 5:
				return AlignedColumnPolicy.decrypt("\uffa9\uffc1\ufff9\uffbf\uffde\uffbf\uffd8\uffea\uffb8\uffa2\uffe1\uffa9\uffb7\uffd8\ufff4\uffe9\uffd6\uffff\uff90\uffdf\uffce\uffe6\uffa6\uffec", ConstantKeys.INSTANCE);
			case 6:
				return AlignedColumnPolicy.decrypt("\ufff2\uffd2\uffc7\uff95\uffc6\uffa4\uffe6\ufff0\ufffb\uffd9\uffde\uffc2\uff82\uffd8\uffc3\uffd0\ufff7\uffdd\uffb8\uffa8\uffd4\uffc0\uffa6\uffec", ConstantKeys.INSTANCE);
			case 7:
				// Each invoke builds a fresh CoroutineScope on Dispatchers.IO. No scope is kept or
				// shared between calls, so the lifetime of each returned scope belongs to whoever
				// receives it.
				return CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
			case 8:
				return AlignedColumnPolicy.decrypt("\uffe5\uffe2\uffe4\uff80\uffd8\uffe0\ufff6\uffea\uffbf\uffe4\uffdd\uffc0\uff9c\ufffa\uffe9\ufff7\uffce\uffdb\uffe6\uffdd\uffd0\uffd0\uffa6\uffec", ConstantKeys.INSTANCE);
			case 9:
				// Cases 9 to 14 pass the same int and key string and differ only in the third
				// argument, so their results come from one shared setting applied to six inputs.
				return AlignedColumnPolicy.decrypt(1757680140, "98fce264d92c4c25a3a5ab63aa013d48", "VnMmRzH16Sq+usYRvftDKM==", "decrypt(...)");
			case 10:
				return AlignedColumnPolicy.decrypt(1757680140, "98fce264d92c4c25a3a5ab63aa013d48", "wzK/Cidog0Vpneodh1IuXp==", "decrypt(...)");
			case 11:
				return AlignedColumnPolicy.decrypt(1757680140, "98fce264d92c4c25a3a5ab63aa013d48", "PPNrZClPZJ49AQvrrEsXeF==", "decrypt(...)");
			case 12:
				return AlignedColumnPolicy.decrypt(1757680140, "98fce264d92c4c25a3a5ab63aa013d48", "DshsoL2s0zAcxeTOpmJv6Y==", "decrypt(...)");
			case 13:
				return AlignedColumnPolicy.decrypt(1757680140, "98fce264d92c4c25a3a5ab63aa013d48", "2W857NRLIBq9U9uqSBRIbK==", "decrypt(...)");
			case 14:
				return AlignedColumnPolicy.decrypt(1757680140, "98fce264d92c4c25a3a5ab63aa013d48", "tkXdddIhvlZuPVdnySFCn6qxKdCyStoKBHXsHWYT515=", "decrypt(...)");
			case 15:
				final SplashActivity.Launcher ec = SplashActivity.Launcher;
				// A new SplashScreenContent is constructed on every call, so callers never share
				// one instance through this supplier.
				return new SplashScreenContent();
			case 16:
				// Cases 16 and 17 produce no real value and only return Unit.INSTANCE, the Kotlin
				// no-result object.
				return Unit.INSTANCE;
			case 17:
				return Unit.INSTANCE;
			case 18:
				// The one picker object is returned on every call.
				return LanguagePicker.INSTANCE;
			case 19:
				return AlignedColumnPolicy.decrypt("\uffe9\uffde\uffab\uffb4\uffd0\uffc5\uffc6\uffb1\uffde\uffdd\ufff6\uffa8\uffe9\ufff2\uffc7\uffac\ufffd\uffff\uffe6\uffec\uffcc\uffdd\uffdf\uffa8\uffda\ufffd\uffcd\uffe5\uffd1\uffa3\uffb9\uffe3\uffa1\uffc4\uffc4\uffb3\uffa7\ufff6\uffc1\uff9d\uffbb\uffda\ufff9\uffa1", ConstantKeys.INSTANCE);
			case 20:
				return AlignedColumnPolicy.decrypt("\uffdd\ufff4\ufffa\uffbb\uffff\ufffa\uffd1\ufff3\uffcd\uffcc\uffe2\uffc1\uffbf\ufffc\uffd8\uffdf\uffa4\ufffd\uffe6\ufff3\uffbd\uffc0\uffa6\uffec", ConstantKeys.INSTANCE);
			case 21:
				return AlignedColumnPolicy.decrypt("\uffdd\uffa5\uffd4\uffb2\uffc4\uffd3\ufff9\ufff5\uffc4\ufffd\uffc8\uffdb\uffb4\ufff1\uffd4\uffa7\uffef\uffdd\uff98\uffd0\uffe3\uffc0\uffa6\uffec", ConstantKeys.INSTANCE);
			case 22:
				return AlignedColumnPolicy.decrypt("\uffeb\uffe9\uffa6\uffe6\ufff5\uffc9\uffd6\uffaf\uffd3\uffe4\uffa8\uffc4\uff82\uffbc\uffd9\uffd9\uffa9\ufff3\uffb8\ufff5\uffaf\ufff7\uffb0\uff88\uffe2\uffd5\uffe6\uffda\uffdf\uffcb\uffe3\uffc3\uffd2\uffd7\uffe6\uffe8\uffc7\uffa2\uffbe\uff81\uffc1\uffdd\uffcf\uffa1", ConstantKeys.INSTANCE);
			case 23:
				return AlignedColumnPolicy.decrypt("\uffeb\uffe9\uffa6\uffe6\ufff5\uffc9\uffd6\uffaf\uffd3\uffe4\uffa8\uffc4\uff82\uffbc\uffd9\uffd9\uffa9\ufff3\uffb8\ufff5\uffaf\ufff2\uffe2\uff88\uffa9\uffc1\uffa7\uffdf\uffc6\uffdb\ufffa\uffe7\uffe6\uffdf\ufffd\uffc2\ufff1\uffe1\uffa1\uffa0\uffa4\ufff7\uffe9\uffa1", ConstantKeys.INSTANCE);
			case 24:
				return AlignedColumnPolicy.decrypt("\uffd3\ufff2\uffd1\uff81\uffc4\uffd9\uffdd\uffc7\uffe6\ufff1\ufff8\uffc1\uffe6\uffdd\uffc4\uffc4\uffc9\uffa2\uffa9\ufffa\uffc5\uffc1\uffc1\uffbc\uffcb\uffea\uffe2\uffcc\uffa3\uffe2\uffa0\uffc1\uffe5\ufff5\uffd8\uffb3\uffaf\ufffa\ufff2\uffb7\uffda\uffea\ufff1\uffa1", ConstantKeys.INSTANCE);
			case 25:
				return AlignedColumnPolicy.decrypt("\uffab\uffe9\uffbd\uffe6\uffc4\uffa7\uffa8\uffc9\uffd9\ufffb\uffe2\uffc1\uffa6\uffc2\uffce\uffd4\uffaa\uffa1\uff80\uffae\uffdc\uffc0\uffa6\uffec", ConstantKeys.INSTANCE);
			case 26:
				return AlignedColumnPolicy.decrypt("\uffd7\uffc1\uffdd\uffa8\uffe9\uffc8\uffef\uffcb\uffc7\ufff1\ufffa\uffe7\uff84\uffff\uffe2\uffc8\uffef\uffbb\uffbf\uffd5\ufffe\uffd0\uffa6\uffec", ConstantKeys.INSTANCE);
			case 27:
				return AlignedColumnPolicy.decrypt("\uffeb\uffa1\uffc5\ufffa\uffc1\uffda\ufffd\uffce\uffbb\ufffe\uffe6\uffc2\uffe3\uffd2\uffc7\uffd3\uffcb\uffa5\uffe7\uffe9\ufffa\uffd0\uffa6\uffec", ConstantKeys.INSTANCE);
			case 28:
				return AlignedColumnPolicy.decrypt("\uffc5\ufffb\uffca\uffab\uffd5\uffc4\ufff9\uffec\uffea\uffa6\uffc0\uffff\uff89\ufffd\uffe3\uffcf\uffb3\uffbf\uff92\ufff2\uffa6\uffe5\uffda\uffbf\uffeb\uffdb\uffe9\ufff0\ufff6\uffe0\uff85\ufff1\uffd9\uffd8\uffd8\uffdf\ufff2\ufff3\uffbe\uffa2\uffc4\uffc6\uffef\ufff9\uffc4\uffb5\uffda\ufff8\uffc7\uffc3\uffa5\uffee\ufffa\uffe4\ufffe\uffc5\ufffb\uff96\uffe1\ufffb\uffd7\uffeb\uffbc\uffd2", ConstantKeys.INSTANCE);
			// Catches every index without its own case, including all negatives and anything from
			// 29 upward. For example, new IndexedStringSupplier(-1).invoke() and new
			// IndexedStringSupplier(100).invoke() both end here and return the same result.
			default:
				return AlignedColumnPolicy.decrypt("\ufff5\uffc0\uffd1\uff85\uffa7\uffc6\uffad\uffca\uffba\uffc0\uffd2\uffc1\uff89\uffb9\ufffc\uffda\uffd6\uffe5\uff87\uffda\ufff5\uffd5\uffce\uffbe\uffcc\uffe7\uffc0\uffa8\uffe8\uffff\uff92\uffc3\uffa9\uffc4\ufff3\uffc6\uffaf\uffa7\uffa9\uffe3\uffb3\uffdb\uffa6\uffa1", ConstantKeys.INSTANCE);
		}
	}
}
