/*
 * Replacement for the support library's FragmentTransaction: wraps the platform's transaction.
 */
package android.support.v4.app;

public class FragmentTransaction
{
	private final android.app.FragmentTransaction platform;
	private final android.app.FragmentManager manager;
	private final java.util.List<Fragment> entering = new java.util.ArrayList<Fragment>();
	private int enterAnimation;

	FragmentTransaction(android.app.FragmentManager manager)
	{
		this.manager = manager;
		this.platform = manager.beginTransaction();
	}

	/**
	 * The support library takes view animations (res/anim), which the platform's fragments do not
	 * play: the enter animation is played here on the views of the fragments added or shown.
	 */
	public FragmentTransaction setCustomAnimations(int enter, int exit)
	{
		// The exit animation is ignored; the library plays it on fragments removed or hidden.
		enterAnimation = enter;
		return this;
	}

	public FragmentTransaction add(int containerViewId, Fragment fragment)
	{
		platform.add(containerViewId, fragment);
		entering.add(fragment);
		return this;
	}

	public FragmentTransaction remove(Fragment fragment)
	{
		platform.remove(fragment);
		return this;
	}

	public FragmentTransaction hide(Fragment fragment)
	{
		platform.hide(fragment);
		return this;
	}

	public FragmentTransaction show(Fragment fragment)
	{
		platform.show(fragment);
		entering.add(fragment);
		return this;
	}

	public int commit()
	{
		int id = platform.commit();
		animate();
		return id;
	}

	private void animate()
	{
		if (enterAnimation == 0)
		{
			return;
		}
		manager.executePendingTransactions();
		for (Fragment fragment : entering)
		{
			if (fragment.getView() != null)
			{
				fragment.getView().startAnimation(
						android.view.animation.AnimationUtils.loadAnimation(fragment.getActivity(), enterAnimation));
			}
		}
	}
}
