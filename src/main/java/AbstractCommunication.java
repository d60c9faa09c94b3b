/**
 * Base of the two USB operations, the network search and the settings submit, which both run on
 * their own thread and report how they ended through getStatus.
 */
public abstract class AbstractCommunication {

	/**
	 * How the operation ended, read once its thread is done; each subclass gives the values their
	 * meaning.
	 */
	public abstract int getStatus();
}
