/*
 * Declares four int constants; as compile-time constants, their values are copied into every class
 * that reads them, so changing one means recompiling those readers.
 */
package app.resources.ids;

public final class ResourceIds
{
    public final static int resource7f100132 = 2131755314;
    public final static int resource7f1001de = 2131755486;
    public final static int resource7f1002d5 = 2131755733;
    public final static int resource7f1002d6 = 2131755734;
}
