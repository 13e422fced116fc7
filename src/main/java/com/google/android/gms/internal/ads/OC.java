package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.IBinder;
import com.google.android.gms.dynamite.DynamiteModule;
import java.util.PriorityQueue;

/**
 * Line fingerprinting helpers (R8 moved them into this package): lines are split into tokens,
 * windows of tokens get a polynomial hash (multiplier 16785407, modulus 1073807359) and the
 * windows are kept in a bounded queue of j5_2 entries.
 */
public final class OC {
  private static final long MOD = 1073807359L;
  private static final long MUL = 16785407L;

  private OC() {}

  /** Tokens of a line: runs of letters and digits; keepCase false lowercases them. */
  public static String[] F(String line, boolean keepCase) {
    if (line == null) {
      return new String[0];
    }
    String text = keepCase ? line : line.toLowerCase(java.util.Locale.US);
    java.util.ArrayList<String> tokens = new java.util.ArrayList<>();
    StringBuilder token = new StringBuilder();
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (Character.isLetterOrDigit(c)) {
        token.append(c);
      } else if (token.length() > 0) {
        tokens.add(token.toString());
        token.setLength(0);
      }
    }
    if (token.length() > 0) {
      tokens.add(token.toString());
    }
    return tokens.toArray(new String[0]);
  }

  /** Hash of one token, in int range. */
  public static long c(String token) {
    return token.hashCode();
  }

  /** base to the power exp, modulo the hash modulus. */
  public static long e(int exp, long base) {
    long result = 1L;
    for (int i = 0; i < exp; i++) {
      result = result * base % MOD;
    }
    return result;
  }

  /** Hash of the first count tokens. */
  public static long b0(int count, String[] tokens) {
    long hash = 0L;
    for (int i = 0; i < count; i++) {
      hash = (hash * MUL % MOD + (c(tokens[i]) + 2147483647L) % MOD) % MOD;
    }
    return hash;
  }

  /** The count tokens from start, joined by single spaces. */
  public static String A(int start, int count, String[] tokens) {
    StringBuilder text = new StringBuilder();
    for (int i = start; i < start + count && i < tokens.length; i++) {
      if (text.length() > 0) {
        text.append(' ');
      }
      text.append(tokens[i]);
    }
    return text.toString();
  }

  /** Offers a window to the queue, which keeps at most limit entries (the head is dropped). */
  public static void X(int limit, long hash, String text, int count, PriorityQueue<j5_2> queue) {
    for (j5_2 entry : queue) {
      if (entry.a == hash) {
        return;
      }
    }
    queue.add(new j5_2(hash, text, count));
    if (queue.size() > limit) {
      queue.poll();
    }
  }

  /** Argument check. */
  public static void O(boolean condition) {
    if (!condition) {
      throw new IllegalArgumentException();
    }
  }

  /** The ads dynamite module, preferring the remote copy. */
  public static Module K(Context context) throws DynamiteModule.LoadingException {
    return new Module(DynamiteModule.load(context, DynamiteModule.PREFER_REMOTE, "com.google.android.gms.ads.dynamite"));
  }

  /** A loaded dynamite module: b instantiates one of its classes as a binder. */
  public static final class Module {
    private final DynamiteModule module;

    Module(DynamiteModule module) {
      this.module = module;
    }

    public IBinder b(String className) throws DynamiteModule.LoadingException {
      return module.instantiate(className);
    }
  }
}
