/*
 * Parcelable record of one token held by an account: a contract, a token id, and display data such
 * as name, icon, description and link. Identity is the account, contract and token id together, so
 * equals and hashCode ignore the id and every display field. writeToParcel and the creator must
 * handle the same fields in the same order, with the contract's own parcel layout nested inline.
 */
package app.collectible;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigInteger;
import java.util.Date;

import rm.q_2;
import app.wallet2.Account;

public final class Collectible implements Parcelable {
  /**
   * Not part of equals or hashCode, so two records that differ only in id, or only in display
   * fields, compare equal.
   */
  private long id;
  private long accountId;
  private final Account contract;
  private final String name;
  private final Date updated;
  private final BigInteger tokenId;
  private final String icon;
  private final String description;
  private final String url;

  public Collectible(
    final long id,
    final long accountId,
    final Account contract,
    final String name,
    final Date updated,
    final BigInteger tokenId,
    final String icon,
    final String description,
    final String url
  ) {
    q_2.h(contract, "contract");
    q_2.h(name, "name");
    q_2.h(updated, "updated");
    q_2.h(tokenId, "tokenId");
    q_2.h(icon, "icon");
    q_2.h(description, "description");
    q_2.h(url, "url");

    this.id = id;
    this.accountId = accountId;
    this.contract = contract;
    this.name = name;
    this.updated = updated;
    this.tokenId = tokenId;
    this.icon = icon;
    this.description = description;
    this.url = url;
  }

  @Override
  public boolean equals(final Object other) {
    if (this == other)
      return true;

    if (other == null || !q_2.c(getClass(), other.getClass()))
      return false;

    Collectible otherCollectible = (Collectible) other;

    return
      accountId == otherCollectible.accountId &&
      q_2.c(contract, otherCollectible.contract) &&
      q_2.c(tokenId, otherCollectible.tokenId);
  }

  @Override
  public int hashCode() {
    // Folds the 64-bit account id into an int by xoring its halves; for accountId 4294967297 both
    // halves are 1, giving 0.
    int result = (int) (accountId ^ (accountId >>> 32));
    result = 31 * result + contract.hashCode();
    result = 31 * result + tokenId.hashCode();

    return result;
  }

  public long getAccountId() {
    return accountId;
  }

  public Account getContract() {
    return contract;
  }

  public String getDescription() {
    return description;
  }

  public String getIcon() {
    return icon;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public long getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public BigInteger getTokenId() {
    return tokenId;
  }

  public Date getUpdated() {
    return updated;
  }

  public String getUrl() {
    return url;
  }

  @Override
  public String toString() {
    return "Collectible(" +
      "id=" + id + ", " +
      "accountId=" + accountId + ", " +
      "contract=" + contract + ", " +
      "name=" + name + ", " +
      "updated=" + updated + ", " +
      "tokenId=" + tokenId + ", " +
      "icon=" + icon + ", " +
      "description=" + description + ", " +
      "url=" + url +
      ")";
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    q_2.h(out, "out");

    // This field order is the parcel format, and createFromParcel reads in exactly this order;
    // reordering or inserting on one side only corrupts every later field.
    out.writeLong(id);
    out.writeLong(accountId);
    // The account writes its own fields inline, between accountId and name, and Account.CREATOR
    // reads them back at that point.
    contract.writeToParcel(out, flags);
    out.writeString(name);
    // Date and BigInteger travel as Java-serialized objects and are rebuilt as new instances when
    // read.
    out.writeSerializable(updated);
    out.writeSerializable(tokenId);
    out.writeString(icon);
    out.writeString(description);
    out.writeString(url);
  }

  public static final Creator<Collectible> CREATOR = new CollectibleCreator();

  public static final class CollectibleCreator implements Parcelable.Creator<Collectible> {
    @Override
    public Collectible createFromParcel(Parcel parcel) {
      q_2.h(parcel, "parcel");
      // Java evaluates these arguments left to right, so the reads follow the constructor's
      // parameter order, which matches the write order above.
      return new Collectible(
        parcel.readLong(),
        parcel.readLong(),
        Account.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        (Date) parcel.readSerializable(),
        (BigInteger) parcel.readSerializable(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
      );
    }

    @Override
    public Collectible[] newArray(int size) {
      return new Collectible[size];
    }
  }
}
