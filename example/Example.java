/**
 * Looks up each argument, written as a nested type name and field name split at the first slash,
 * as an int constant of that class nested in telvavel.eyecare.R and prints it in hex; any failed
 * lookup sets exit status 1.
 */
public final class Example {
    public static void main(String[] args) {
        int status = 0;
        for (String arg : args) {
            String[] parts = arg.split("/", 2);
            try {
                Class<?> type = Class.forName("telvavel.eyecare.R$" + parts[0]);
                // An argument with no slash asks for an empty field name, which cannot be found.
                java.lang.reflect.Field field = type.getField(parts.length == 2 ? parts[1] : "");
                if (field.getType() != int.class) {
                    throw new NoSuchFieldException(arg);
                }
                System.out.printf("%s = 0x%08x%n", arg, field.getInt(null));
            } catch (ReflectiveOperationException e) {
                System.out.println(arg + ": no such resource");
                status = 1;
            }
        }
        System.exit(status);
    }
}
