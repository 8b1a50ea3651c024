package typedhandlers

/** A handler of values of one type, as a [beltetia.Registrar] registers it for a class. */
interface TypeHandler<in T>
