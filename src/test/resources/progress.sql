-- A learner's earlier days, applied by the tests (AppDriver.withProgress) to the app's copy of
-- src/main/assets/oxford_new.db, which ships with every word new (status 0) and no review rows.
-- word.status: 1 unknown, 2 learning, 4 passed the final test, 5 known, 6 verified; word.important:
-- quick-test counter. list_review rows are described in src/main/sql/oxford_new.sql.
UPDATE word SET status = 5, important = 2 WHERE _id = 1; -- family
UPDATE word SET status = 5, important = 0 WHERE _id = 2; -- weather
UPDATE word SET status = 4, important = 0 WHERE _id = 3; -- holiday
UPDATE word SET status = 4, important = 1 WHERE _id = 4; -- ticket
UPDATE word SET status = 2, important = 0 WHERE _id = 5; -- garden
UPDATE word SET status = 2, important = 0 WHERE _id = 7; -- library
UPDATE word SET status = 6, important = 0 WHERE _id = 12; -- money
UPDATE word SET status = 5, important = 1 WHERE _id = 22; -- friend
UPDATE word SET status = 5, important = 0 WHERE _id = 24; -- city
UPDATE word SET status = 5, important = 2 WHERE _id = 28; -- neighbour
UPDATE word SET status = 4, important = 2 WHERE _id = 29; -- festival
UPDATE word SET status = 5, important = 1 WHERE _id = 30; -- museum
UPDATE word SET status = 4, important = 0 WHERE _id = 31; -- passenger
UPDATE word SET status = 2, important = 0 WHERE _id = 32; -- luggage
UPDATE word SET status = 1, important = 0 WHERE _id = 34; -- exercise
UPDATE word SET status = 2, important = 0 WHERE _id = 44; -- advice
UPDATE word SET status = 2, important = 0 WHERE _id = 46; -- salary
UPDATE word SET status = 6, important = 0 WHERE _id = 49; -- popular
UPDATE word SET status = 2, important = 0 WHERE _id = 51; -- climate
UPDATE word SET status = 4, important = 1 WHERE _id = 54; -- pollution
UPDATE word SET status = 2, important = 0 WHERE _id = 55; -- benefit
UPDATE word SET status = 2, important = 0 WHERE _id = 57; -- research
UPDATE word SET status = 2, important = 0 WHERE _id = 58; -- survey
UPDATE word SET status = 2, important = 0 WHERE _id = 59; -- average
UPDATE word SET status = 4, important = 2 WHERE _id = 63; -- citizen
UPDATE word SET status = 5, important = 0 WHERE _id = 65; -- education
UPDATE word SET status = 6, important = 0 WHERE _id = 66; -- knowledge
UPDATE word SET status = 2, important = 0 WHERE _id = 72; -- solution
UPDATE word SET status = 5, important = 2 WHERE _id = 76; -- modern
UPDATE word SET status = 2, important = 0 WHERE _id = 80; -- approach
UPDATE word SET status = 4, important = 0 WHERE _id = 82; -- resource
UPDATE word SET status = 1, important = 0 WHERE _id = 83; -- sustainable
UPDATE word SET status = 5, important = 1 WHERE _id = 86; -- economy
UPDATE word SET status = 2, important = 0 WHERE _id = 89; -- evidence
UPDATE word SET status = 2, important = 0 WHERE _id = 98; -- efficient
UPDATE word SET status = 2, important = 0 WHERE _id = 100; -- attitude
UPDATE word SET status = 4, important = 1 WHERE _id = 104; -- tourism
UPDATE word SET status = 2, important = 0 WHERE _id = 113; -- incentive
UPDATE word SET status = 2, important = 0 WHERE _id = 114; -- infrastructure
UPDATE word SET status = 6, important = 0 WHERE _id = 115; -- prosperity
UPDATE word SET status = 4, important = 2 WHERE _id = 116; -- diversity
UPDATE word SET status = 4, important = 0 WHERE _id = 117; -- obesity
UPDATE word SET status = 2, important = 0 WHERE _id = 125; -- feasible
UPDATE word SET status = 2, important = 0 WHERE _id = 128; -- consensus
UPDATE word SET status = 1, important = 0 WHERE _id = 131; -- ubiquitous
UPDATE word SET status = 2, important = 0 WHERE _id = 132; -- pragmatic
UPDATE word SET status = 2, important = 0 WHERE _id = 150; -- paradigm
UPDATE word SET status = 2, important = 0 WHERE _id = 151; -- disparity
UPDATE word SET status = 5, important = 0 WHERE _id = 153; -- mundane

-- list_review, oldest first. Status 0: review done, due for the final test (12 rows).
-- Status 1: still in review; the newest day is reviewed first, then older days.
INSERT INTO list_review (idWord, timeDate, status, test, testTemp, isknow, countDateReview) VALUES (5, '2025-6-2', 0, '5', '5', 0, 2); -- garden
INSERT INTO list_review (idWord, timeDate, status, test, testTemp, isknow, countDateReview) VALUES (7, '2025-6-2', 0, '5', '5', 0, 2); -- library
INSERT INTO list_review (idWord, timeDate, status, test, testTemp, isknow, countDateReview) VALUES (32, '2025-6-2', 0, '5', '5', 0, 2); -- luggage
INSERT INTO list_review (idWord, timeDate, status, test, testTemp, isknow, countDateReview) VALUES (44, '2025-6-2', 0, '5', '5', 0, 2); -- advice
INSERT INTO list_review (idWord, timeDate, status, test, testTemp, isknow, countDateReview) VALUES (58, '2025-6-2', 0, '5', '5', 0, 2); -- survey
INSERT INTO list_review (idWord, timeDate, status, test, testTemp, isknow, countDateReview) VALUES (59, '2025-6-2', 0, '5', '5', 0, 2); -- average
INSERT INTO list_review (idWord, timeDate, status, test, testTemp, isknow, countDateReview) VALUES (72, '2025-6-3', 0, '5', '5', 0, 2); -- solution
INSERT INTO list_review (idWord, timeDate, status, test, testTemp, isknow, countDateReview) VALUES (89, '2025-6-3', 0, '5', '5', 0, 2); -- evidence
INSERT INTO list_review (idWord, timeDate, status, test, testTemp, isknow, countDateReview) VALUES (100, '2025-6-3', 0, '5', '5', 0, 2); -- attitude
INSERT INTO list_review (idWord, timeDate, status, test, testTemp, isknow, countDateReview) VALUES (113, '2025-6-3', 0, '5', '5', 0, 2); -- incentive
INSERT INTO list_review (idWord, timeDate, status, test, testTemp, isknow, countDateReview) VALUES (128, '2025-6-3', 0, '5', '5', 0, 2); -- consensus
INSERT INTO list_review (idWord, timeDate, status, test, testTemp, isknow, countDateReview) VALUES (132, '2025-6-3', 0, '5', '5', 0, 2); -- pragmatic
INSERT INTO list_review (idWord, timeDate, status, test, testTemp, isknow, countDateReview) VALUES (51, '2025-6-20', 1, '3 4 5', '3 4 5', 0, 1); -- climate
INSERT INTO list_review (idWord, timeDate, status, test, testTemp, isknow, countDateReview) VALUES (46, '2025-6-20', 1, '3 4 5', '3 4 5', 0, 1); -- salary
INSERT INTO list_review (idWord, timeDate, status, test, testTemp, isknow, countDateReview) VALUES (57, '2025-6-20', 1, '3 4 5', '3 4 5', 0, 1); -- research
INSERT INTO list_review (idWord, timeDate, status, test, testTemp, isknow, countDateReview) VALUES (55, '2025-6-22', 1, '2 3 4 5', '2 3 4 5', 0, 1); -- benefit
INSERT INTO list_review (idWord, timeDate, status, test, testTemp, isknow, countDateReview) VALUES (80, '2025-6-22', 1, '2 3 4 5', '2 3 4 5', 0, 1); -- approach
INSERT INTO list_review (idWord, timeDate, status, test, testTemp, isknow, countDateReview) VALUES (98, '2025-6-22', 1, '2 3 4 5', '2 3 4 5', 0, 1); -- efficient
INSERT INTO list_review (idWord, timeDate, status, test, testTemp, isknow, countDateReview) VALUES (114, '2025-6-24', 1, '1 2 3 4 5', '1 2 3 4 5', 0, 0); -- infrastructure
INSERT INTO list_review (idWord, timeDate, status, test, testTemp, isknow, countDateReview) VALUES (125, '2025-6-24', 1, '1 2 3 4 5', '1 2 3 4 5', 0, 0); -- feasible
INSERT INTO list_review (idWord, timeDate, status, test, testTemp, isknow, countDateReview) VALUES (150, '2025-6-24', 1, '1 2 3 4 5', '1 2 3 4 5', 0, 0); -- paradigm
INSERT INTO list_review (idWord, timeDate, status, test, testTemp, isknow, countDateReview) VALUES (151, '2025-6-24', 1, '1 2 3 4 5', '1 2 3 4 5', 0, 0); -- disparity
