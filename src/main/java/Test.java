/**
 * Returns fixed values: the string "Java" and the integer 4.
 */
public class Test {
	static public String getName() {
		return "Java";
	}
	
	static public int twoPlusTwo() {
		return 2 + 2;
	}
}
