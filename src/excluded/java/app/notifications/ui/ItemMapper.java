/*
 * Turns a list index into a mapped value. invoke(int) takes the element at that index in
 * $this_call and passes it to $mapper. The Object overload first unboxes a Number. An index
 * outside the list makes List.get throw.
 */
package app.notifications.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

import rm.r_2;

public final class ItemMapper extends r_2 implements Function1 {

    final Function1 $mapper;

    final List $this_call;

    public final Object invoke(int i) {
        return this.$mapper.invoke(this.$this_call.get(i));
    }

    public ItemMapper(Function1 function1, List list) {
        super(1);
        this.$mapper = function1;
        this.$this_call = list;
    }

    @Override
    public Object invoke(Object o) {
        return invoke(((Number) o).intValue());
    }
}
