/*
 * Checked exception carrying an RpcError, so an RPC failure can travel up the call stack as an
 * exception.
 */
package com.opera.cryptbrowser.rpc;

import java.util.Objects;

/**
 * Helper exception which wraps the RPC error.
 */
public final class RpcException extends Exception {
    /** Details of the error. */
    private final RpcError error;

    public RpcException(RpcError error) {
        // No message or cause is passed; the details live only in the error field, which toString
        // shows.
        super();
        this.error = error;
    }

    public final RpcError getError() {
        return error;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RpcException)) {
            return false;
        }
        RpcException other = (RpcException) o;
        // Equality and the hash code depend only on the wrapped error, not on the stack trace or
        // object identity.
        return Objects.equals(error, other.error);
    }

    @Override
    public int hashCode() {
        return error.hashCode();
    }

    @Override
    public String toString() {
        return "RpcException(error=" + error + ")";
    }
}
