package arrays;

/**
 * Makes the spacing arrays TextBuilders hands out: a zeroed int array of the asked length.
 */
public class SizeArrayProvider {

    public static int[] get(int size) {
        return new int[size];
    }
}
