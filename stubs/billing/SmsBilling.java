/*
 * Stand-in for the SMS billing service that the game hands its purchases to. No SMS is sent:
 * every purchase is unpaid, unless a test sets it paid.
 */
package billing;

public class SmsBilling {

	static boolean bPaid;
	/** the last item code asked for */
	public static int nLastCode;

	/** for tests only */
	public static void setPaid(boolean b) {
		bPaid = b;
	}

	public static boolean pay(int nCode, int nFee) {
		nLastCode = nCode;
		return bPaid;
	}
}
