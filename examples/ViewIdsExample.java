/*
 * Looks up each argument by reflection as a public field of ViewIds and prints its int value, or a
 * notice when none exists.
 */
import app.res.ViewIds;

/**
 * Prints the ID that ViewIds holds for each view name given on the command line.
 */
public class ViewIdsExample {
    public static void main(String[] args) throws IllegalAccessException {
        for (String name : args) {
            try {
                // getInt(null) reads the field as a static, which is why main declares
                // IllegalAccessException.
                System.out.println(name + " = " + ViewIds.class.getField(name).getInt(null));
            } catch (NoSuchFieldException e) {
                System.out.println(name + ": not a view in ViewIds");
            }
        }
    }
}
